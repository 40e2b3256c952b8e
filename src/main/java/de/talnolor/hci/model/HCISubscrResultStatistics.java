/*
 * A plain data holder whose fields carry the @Element annotation and are reached only through
 * paired getters and setters, with no logic between them. The constructor gives every list field
 * an empty list and sets baim and regExtId to the same values their @DefaultValue annotations
 * name, so a new object and those annotations agree. externalId, language, status and subscrId
 * start as null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrResultStatistics {

    @Element
    @DefaultValue("false")
    private Boolean baim;
    @Element
    private List<HCISubscrChannel> channels;
    @Element
    private String externalId;
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    @Element
    private String language;
    @Element
    @DefaultValue("0")
    private Integer regExtId;
    @Element
    private List<HCISubscrStationPair> stPairL;
    @Element
    private HCISubscrStatus status;
    @Element
    private Integer subscrId;

    /**
     * Because the lists start empty, callers can add to getChannels(), getJnyFltrL() or
     * getStPairL() without a null check, unless a setter has since stored null.
     */
    public HCISubscrResultStatistics() {
        this.channels = new ArrayList<HCISubscrChannel>();
        this.jnyFltrL = new ArrayList<HCIJourneyFilter>();
        this.stPairL = new ArrayList<HCISubscrStationPair>();
        this.baim = false;
        this.regExtId = 0;
    }

    public Boolean getBaim() {
        return baim;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object; the same
     * holds for the other list getters.
     */
    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public String getExternalId() {
        return externalId;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getRegExtId() {
        return regExtId;
    }

    public List<HCISubscrStationPair> getStPairL() {
        return stPairL;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setBaim(Boolean baim) {
        this.baim = baim;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRegExtId(Integer regExtId) {
        this.regExtId = regExtId;
    }

    public void setStPairL(List<HCISubscrStationPair> stPairL) {
        this.stPairL = stPairL;
    }

    public void setStatus(HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
