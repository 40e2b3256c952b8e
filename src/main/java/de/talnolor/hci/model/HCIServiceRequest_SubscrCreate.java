/*
 * Gathers the input of a subscription-create request: user and external ids, a language, a pass
 * count, a list of channels and five subscription-body fields (connection, interval, journey, RSS
 * and statistics), all marked with Element. Nothing here limits how many subscription bodies are
 * set. Each body stays null until its setter is called, and all fields are written and read
 * independently.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_SubscrCreate
        extends HCIServiceRequest
{

    /**
     * These two Boolean flags default to false, matching their DefaultValue annotations.
     */
    @Element
    @DefaultValue("false")
    private Boolean baim = false;
    /**
     * Starts as an empty list that getChannels() hands out directly, so channels can be appended
     * in place. setChannels replaces the reference without copying.
     */
    @Element
    private List<HCISubscrChannel> channels = new ArrayList<>();
    @Element
    private HCISubscrCon conSubscr;
    @Element
    private String externalId;
    @Element
    @DefaultValue("false")
    private Boolean getDetails = false;
    @Element
    private HCISubscrIntvl intvlSubscr;
    @Element
    private HCISubscrJourney jnySubscr;
    @Element
    private String language;
    /**
     * A boxed Integer with no default, so getNPass() returns null on a new instance. The accessors
     * capitalize the field as NPass.
     */
    @Element
    private Integer nPass;
    @Element
    private HCISubscrRSS rssSubscr;
    @Element
    private HCISubscrStatistics statSubscr;
    @Element
    private String userId;

    public Boolean getBaim() {
        return baim;
    }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public HCISubscrCon getConSubscr() {
        return conSubscr;
    }

    public String getExternalId() {
        return externalId;
    }

    /**
     * The flag field getDetails is read through getGetDetails, which doubles the get prefix.
     */
    public Boolean getGetDetails() {
        return getDetails;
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

    public String getUserId() {
        return userId;
    }

    /**
     * Accepts null, so getBaim() can return null even though baim starts false.
     */
    public void setBaim(Boolean baim) {
        this.baim = baim;
    }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setConSubscr(HCISubscrCon conSubscr) {
        this.conSubscr = conSubscr;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setGetDetails(Boolean getDetails) {
        this.getDetails = getDetails;
    }

    public void setIntvlSubscr(HCISubscrIntvl intvlSubscr) {
        this.intvlSubscr = intvlSubscr;
    }

    public void setJnySubscr(HCISubscrJourney jnySubscr) {
        this.jnySubscr = jnySubscr;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNPass(Integer nPass) {
        this.nPass = nPass;
    }

    public void setRssSubscr(HCISubscrRSS rssSubscr) {
        this.rssSubscr = rssSubscr;
    }

    public void setStatSubscr(HCISubscrStatistics statSubscr) {
        this.statSubscr = statSubscr;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
