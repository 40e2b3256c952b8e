/*
 * Holds the two inputs of this request, an address string and a channel type. Both start null and
 * are stored unchanged by their setters, and nothing here checks that the address suits the chosen
 * type.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceRequest_SubscrChannelSendDetails
        extends HCIServiceRequest
{

    @Element
    private String address;
    @Element
    private HCISubscrChannelType channelType;

    public String getAddress() {
        return address;
    }

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChannelType(HCISubscrChannelType channelType) {
        this.channelType = channelType;
    }

}
