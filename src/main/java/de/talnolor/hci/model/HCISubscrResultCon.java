/*
 * Holds values tagged with @Element: a channel list, four strings (ctxRecon, externalId, language
 * and a status value), a subscrId and a baim flag. Only the channel list and baim start with
 * values. Every accessor reads or writes its field directly.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrResultCon {
    // Starts as an empty ArrayList. getChannels() returns this same list, so adding to it changes
    // the object.
    @Element
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @Element
    private String ctxRecon;
    @Element
    private String externalId;
    @Element
    private String language;
    // Integer with no initial value, so getSubscrId() is null until set, and unboxing it before
    // then throws NullPointerException.
    @Element
    private Integer subscrId;
    // Starts false, matching its @DefaultValue text, while every other scalar field here starts
    // null.
    @Element
    @DefaultValue("false")
    private Boolean baim = false;
    @Element
    private HCISubscrStatus status;

    public Boolean getBaim() { return baim; }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getLanguage() {
        return language;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setBaim(Boolean baim) { this.baim = baim; }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setStatus(HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
