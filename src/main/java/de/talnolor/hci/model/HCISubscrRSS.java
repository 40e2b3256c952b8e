package de.talnolor.hci.model;

import haf.bl0;

/**
 * Plain API-bound holder; every field starts null until set.
 */
@SuppressWarnings({ "unused" })
public class HCISubscrRSS {
    @bl0
    private String data;
    @bl0
    private String rssAddress;
    @bl0
    private HCISubscrDays serviceDays;

    public HCISubscrRSS(){
    }

    public String getData() {
        return data;
    }

    public String getRssAddress() {
        return rssAddress;
    }

    // Null when no service days were sent.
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
