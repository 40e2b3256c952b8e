/*
 * Groups scalar values (language, subscrId, externalId, userId, nPass and the baim flag) with
 * nested model objects: HCISubscrCon, HCISubscrJourney, HCISubscrStatistics, HCISubscrIntvl and
 * HCISubscrRSS, a status, an event history and a list of channels. Every field is read and written
 * only through a getter and setter, with no logic linking them, so any mix of the nested objects
 * may be set or left null at once. Instances are mutable, and references are handed out and stored
 * directly, never copied.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrDetails {

    /**
     * Starts as false in Java, and DefaultValue records "false" as the default. setBaim can still store
     * null, so callers of getBaim must handle null before unboxing.
     */
    @Element
    @DefaultValue("false")
    private Boolean baim = false;
    @Element
    private String language;
    /**
     * subscrId and nPass are boxed Integers that stay null until set; unboxing either one before
     * it is set throws NullPointerException.
     */
    @Element
    private Integer subscrId;
    @Element
    private String externalId;
    @Element
    private String userId;
    /**
     * These nested objects all start null; a fresh instance carries none of them until the
     * matching setter is called.
     */
    @Element
    private HCISubscrCon conSubscr;
    @Element
    private HCISubscrJourney jnySubscr;
    @Element
    private HCISubscrStatistics statSubscr;
    @Element
    private HCISubscrStatus status;
    @Element
    private Integer nPass;
    @Element
    private HCISubscrEventHistory eventHistory;
    /**
     * Starts as an empty ArrayList, so a fresh object never returns null from getChannels unless
     * setChannels stores null.
     */
    @Element
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @Element
    private HCISubscrIntvl intvlSubscr;
    @Element
    private HCISubscrRSS rssSubscr;

    public Boolean getBaim() {
        return baim;
    }

    /**
     * Returns the stored list itself; adding to or removing from the result changes this object's
     * channels directly.
     */
    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    public HCISubscrEventHistory getEventHistory() {
        return eventHistory;
    }

    public String getExternalId() {
        return externalId;
    }

    public HCISubscrIntvl getIntvlSubscr() {
        return intvlSubscr;
    }

    public HCISubscrJourney getJnySubscr() {
        return jnySubscr;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getNPass() {
        return nPass;
    }

    public HCISubscrRSS getRssSubscr() {
        return rssSubscr;
    }

    public HCISubscrStatistics getStatSubscr() {
        return statSubscr;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setBaim(final Boolean baim) {
        this.baim = baim;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes the caller makes to that list
     * show through getChannels.
     */
    public void setChannels(final List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setConSubscr(final HCISubscrCon conSubscr) {
        this.conSubscr = conSubscr;
    }

    public void setEventHistory(final HCISubscrEventHistory eventHistory) {
        this.eventHistory = eventHistory;
    }

    public void setExternalId(final String externalId) {
        this.externalId = externalId;
    }

    public void setIntvlSubscr(final HCISubscrIntvl intvlSubscr) {
        this.intvlSubscr = intvlSubscr;
    }

    public void setJnySubscr(final HCISubscrJourney jnySubscr) {
        this.jnySubscr = jnySubscr;
    }

    public void setLanguage(final String language) {
        this.language = language;
    }

    public void setNPass(final Integer nPass) {
        this.nPass = nPass;
    }

    public void setRssSubscr(final HCISubscrRSS rssSubscr) {
        this.rssSubscr = rssSubscr;
    }

    public void setStatSubscr(final HCISubscrStatistics statSubscr) {
        this.statSubscr = statSubscr;
    }

    public void setStatus(final HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(final Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }
}
