/*
 * Holds a list of HCISubscrEventHIM entries and a HCIJourneyFreq value, each tagged with @Element.
 * The list starts empty and the HCIJourneyFreq value starts null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrRTStatisticsInfo {

    @Element
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    // No initial value, so getServiceDensity() returns null until setServiceDensity is called.
    @Element
    private HCIJourneyFreq serviceDensity;

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public HCIJourneyFreq getServiceDensity() {
        return serviceDensity;
    }

    // Replaces the list reference. A null argument removes the empty-list default.
    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setServiceDensity(HCIJourneyFreq serviceDensity) {
        this.serviceDensity = serviceDensity;
    }

}
