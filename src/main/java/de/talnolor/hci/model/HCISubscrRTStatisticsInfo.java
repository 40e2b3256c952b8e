package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Event list starts empty; serviceDensity stays null until set.
 */
@SuppressWarnings({ "unused" })
public class HCISubscrRTStatisticsInfo {

    @bl0
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    @bl0
    private HCIJourneyFreq serviceDensity;

    // Returns the live list, not a copy.
    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public HCIJourneyFreq getServiceDensity() {
        return serviceDensity;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setServiceDensity(HCIJourneyFreq serviceDensity) {
        this.serviceDensity = serviceDensity;
    }

}
