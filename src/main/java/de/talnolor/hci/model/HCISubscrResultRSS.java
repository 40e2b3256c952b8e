/*
 * Holds values tagged with @Element: a channel list, externalId, language and rssAddress strings,
 * a subscrId and a status value. The list starts empty and every other field starts null, with
 * plain getters and setters for each.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrResultRSS {

    // Starts as an empty ArrayList, and the getter returns this same list, so changes to it show
    // up in this object.
    @Element
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @Element
    private String externalId;
    @Element
    private String language;
    @Element
    private String rssAddress;
    // Integer with no default, so getSubscrId() returns null until set.
    @Element
    private Integer subscrId;
    @Element
    private HCISubscrStatus status;

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getLanguage() {
        return language;
    }

    public String getRssAddress() {
        return rssAddress;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    // Stores the given reference unchanged. Passing null makes getChannels() return null instead
    // of an empty list.
    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRssAddress(String rssAddress) {
        this.rssAddress = rssAddress;
    }

    public void setStatus(HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

}
