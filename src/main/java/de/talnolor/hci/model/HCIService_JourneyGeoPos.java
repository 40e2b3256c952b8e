/*
 * Couples the JourneyGeoPos request with its result in one object; each starts null, and its
 * setter replaces the field without copying.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_JourneyGeoPos {

    @Element
    private HCIServiceRequest_JourneyGeoPos req;

    @Element
    private HCIServiceResult_JourneyGeoPos res;

    public HCIServiceRequest_JourneyGeoPos getReq() {
        return req;
    }

    public HCIServiceResult_JourneyGeoPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyGeoPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyGeoPos res) {
        this.res = res;
    }

}
