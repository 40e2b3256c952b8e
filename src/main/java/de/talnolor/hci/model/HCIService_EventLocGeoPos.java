package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the event location geo position service; either side may be null
 * until set.
 */
public class HCIService_EventLocGeoPos {

    @bl0
    private HCIServiceRequest_EventLocGeoPos req;

    @bl0
    private HCIServiceResult_EventLocGeoPos res;

    public HCIServiceRequest_EventLocGeoPos getReq() {
        return req;
    }

    public HCIServiceResult_EventLocGeoPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_EventLocGeoPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_EventLocGeoPos res) {
        this.res = res;
    }

}
