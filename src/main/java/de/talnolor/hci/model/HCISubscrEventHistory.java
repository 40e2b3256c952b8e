/*
 * Holds two independent event lists, one of HCISubscrEventHIM and one of HCISubscrEventRT, each
 * starting empty, exposed by reference through its getter and replaced wholesale by its setter,
 * which may store null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrEventHistory {

    @Element
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    @Element
    private List<HCISubscrEventRT> rtEvents = new ArrayList<HCISubscrEventRT>();

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public List<HCISubscrEventRT> getRtEvents() {
        return rtEvents;
    }

    public void setHimEvents(final List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setRtEvents(final List<HCISubscrEventRT> rtEvents) {
        this.rtEvents = rtEvents;
    }
}
