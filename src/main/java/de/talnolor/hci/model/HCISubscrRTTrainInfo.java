/*
 * Groups three HCISubscrRTStopInfo values (arrival, departure and last stop), a hasRT flag, a list
 * of HCISubscrEventHIM entries and a HCICoord position. Only hasRT and the list start with values,
 * false and an empty list. The other four fields start null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrRTTrainInfo {

    // All three stop fields share one type and start null. Callers reading, for example,
    // getArrStop().getArrDelay() must check each stop for null first.
    @Element
    private HCISubscrRTStopInfo arrStop;
    @Element
    private HCISubscrRTStopInfo depStop;
    @Element
    private HCISubscrRTStopInfo lastStop;
    // Starts false, matching its @DefaultValue text, so getHasRT() returns false rather than null
    // on a new object.
    @Element
    @DefaultValue("false")
    private Boolean hasRT = false;
    @Element
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    @Element
    private HCICoord pos;

    public HCISubscrRTStopInfo getArrStop() {
        return arrStop;
    }

    public HCISubscrRTStopInfo getDepStop() {
        return depStop;
    }

    public Boolean getHasRT() {
        return hasRT;
    }

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public HCISubscrRTStopInfo getLastStop() {
        return lastStop;
    }

    public HCICoord getPos() {
        return pos;
    }

    public void setArrStop(HCISubscrRTStopInfo arrStop) {
        this.arrStop = arrStop;
    }

    public void setDepStop(HCISubscrRTStopInfo depStop) {
        this.depStop = depStop;
    }

    public void setHasRT(Boolean hasRT) {
        this.hasRT = hasRT;
    }

    // Stores the given list reference directly. Passing null makes getHimEvents() return null.
    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setLastStop(HCISubscrRTStopInfo lastStop) {
        this.lastStop = lastStop;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
    }

}
