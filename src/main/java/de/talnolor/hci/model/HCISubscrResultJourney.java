/*
 * Holds values tagged with @Element: a channel list, two HCILocation values, date and time strings
 * for departure and arrival, an externalId, a jid, a language, a prodName, an eventCount, a
 * subscrId, a baim flag and a status value. Only the channel list, eventCount and baim start with
 * values. Each accessor reads or writes a single field.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrResultJourney {

    // Starts as an empty ArrayList, and getChannels() returns this same list, not a copy.
    @Element
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @Element
    private HCILocation aLoc;
    @Element
    private HCILocation dLoc;
    // Dates and times are stored as four separate unparsed strings. Nothing here checks that a
    // date and its time agree or that the arrival comes after the departure.
    @Element
    private String aDate;
    @Element
    private String aTime;
    @Element
    private String dDate;
    @Element
    private String dTime;
    @Element
    private String externalId;
    @Element
    private String jid;
    @Element
    private String language;
    @Element
    private String prodName;
    // Starts at 0, matching its @DefaultValue text, so getEventCount() returns 0 rather than null
    // on a new object.
    @Element
    @DefaultValue("0")
    private Integer eventCount = 0;
    // No default, so this is null until set, unlike eventCount just above.
    @Element
    private Integer subscrId;
    // Starts false, matching its @DefaultValue text.
    @Element
    @DefaultValue("false")
    private Boolean baim = false;
    @Element
    private HCISubscrStatus status;

    public String getADate() {
        return aDate;
    }

    public HCILocation getALoc() {
        return aLoc;
    }

    public String getATime() {
        return aTime;
    }

    public Boolean getBaim() {
        return baim;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public String getDDate() {
        return dDate;
    }

    public HCILocation getDLoc() {
        return dLoc;
    }

    public String getDTime() {
        return dTime;
    }

    public Integer getEventCount() {
        return eventCount;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getJid() {
        return jid;
    }

    public String getLanguage() {
        return language;
    }

    public String getProdName() {
        return prodName;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public void setADate(String aDate) {
        this.aDate = aDate;
    }

    public void setALoc(HCILocation aLoc) {
        this.aLoc = aLoc;
    }

    public void setATime(String aTime) {
        this.aTime = aTime;
    }

    public void setBaim(Boolean baim) {
        this.baim = baim;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setDDate(String dDate) {
        this.dDate = dDate;
    }

    public void setDLoc(HCILocation dLoc) {
        this.dLoc = dLoc;
    }

    public void setDTime(String dTime) {
        this.dTime = dTime;
    }

    // A null argument replaces the initial 0, and getEventCount() then returns null.
    public void setEventCount(Integer eventCount) {
        this.eventCount = eventCount;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public void setStatus(HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
