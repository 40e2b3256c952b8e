package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the journey geo position service; either side may be null until set.
 */
public class HCIService_JourneyGeoPos {

    @bl0
    private HCIServiceRequest_JourneyGeoPos req;

    @bl0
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
