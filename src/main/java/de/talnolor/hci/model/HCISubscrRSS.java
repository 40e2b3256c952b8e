/*
 * Holds three values for one subscription entry: a data string, an rssAddress string and a
 * HCISubscrDays value, each marked with @Element. They are reached only through plain getters and
 * setters.
 */
package de.talnolor.hci.model;

import haf.Element;

@SuppressWarnings({ "unused" })
public class HCISubscrRSS {
    @Element
    private String data;
    @Element
    private String rssAddress;
    @Element
    private HCISubscrDays serviceDays;

    // Sets no field, so all three stay null until their setters are called.
    public HCISubscrRSS(){
    }

    public String getData() {
        return data;
    }

    public String getRssAddress() {
        return rssAddress;
    }

    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRssAddress(String rssAddress) {
        this.rssAddress = rssAddress;
    }

    public void setServiceDays(HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }
}
