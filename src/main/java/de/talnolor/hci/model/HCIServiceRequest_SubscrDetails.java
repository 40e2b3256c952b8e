package de.talnolor.hci.model;

import haf.bl0;
import haf.f60;

/**
 * Request body for reading details of a subscription.
 */
public class HCIServiceRequest_SubscrDetails
        extends HCIServiceRequest
{

    @bl0
    private String channelId;
    /**
     * Defaults to the UNDEF constant instead of null, matching its f60 annotation.
     */
    @bl0
    @f60("UNDEF")
    private HCISubscrChannelType channelType = HCISubscrChannelType.UNDEF;
    @bl0
    private String eventsFrom;
    /**
     * Boxed Integer, so it stays null until a caller sets it.
     */
    @bl0
    private Integer subscrId;
    @bl0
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
