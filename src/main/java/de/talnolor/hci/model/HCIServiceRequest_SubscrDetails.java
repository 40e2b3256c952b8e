/*
 * Holds the lookup keys of a subscription-details request: subscription id, user id, channel id,
 * channel type and an eventsFrom string. Only channelType has a starting value; the other four
 * fields are null until set, and every accessor passes values through unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIServiceRequest_SubscrDetails
        extends HCIServiceRequest
{

    @Element
    private String channelId;
    /**
     * Defaults to the UNDEF constant instead of null, matching its DefaultValue annotation.
     */
    @Element
    @DefaultValue("UNDEF")
    private HCISubscrChannelType channelType = HCISubscrChannelType.UNDEF;
    /**
     * Kept as a raw string; this class does no parsing or format check on it.
     */
    @Element
    private String eventsFrom;
    @Element
    private Integer subscrId;
    @Element
    private String userId;

    public String getChannelId() {
        return channelId;
    }

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    public String getEventsFrom() {
        return eventsFrom;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * setChannelType(null) replaces the UNDEF default with null.
     */
    public void setChannelType(HCISubscrChannelType channelType) {
        this.channelType = channelType;
    }

    public void setEventsFrom(String eventsFrom) {
        this.eventsFrom = eventsFrom;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
