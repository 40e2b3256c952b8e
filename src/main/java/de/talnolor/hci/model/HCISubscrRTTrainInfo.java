package de.talnolor.hci.model;

import haf.bl0;
import haf.f60;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds up to three stop snapshots, any of which may be null.
 */
@SuppressWarnings({ "unused" })
public class HCISubscrRTTrainInfo {

    @bl0
    private HCISubscrRTStopInfo arrStop;
    @bl0
    private HCISubscrRTStopInfo depStop;
    @bl0
    private HCISubscrRTStopInfo lastStop;
    @bl0
    @f60("false")
    private Boolean hasRT = false;
    // Starts empty, and the getter returns this same list.
    @bl0
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    // Null when no position was sent.
    @bl0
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
