package de.talnolor.hci.model;

import haf.ApiField;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrResultCon {
    @ApiField
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @ApiField
    private String ctxRecon;
    @ApiField
    private String externalId;
    @ApiField
    private String language;
    // Boxed Integer, so null means no id was assigned or sent.
    @ApiField
    private Integer subscrId;
    @ApiField
    @DefaultValue("false")
    private Boolean baim = false;
    // Null until a status is set.
    @ApiField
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
