package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the journey course service; either side may be null until set.
 */
public class HCIService_JourneyCourse {

    @bl0
    private HCIServiceRequest_JourneyCourse req;

    @bl0
    private HCIServiceResult_JourneyCourse res;

    public HCIServiceRequest_JourneyCourse getReq() {
        return req;
    }

    public HCIServiceResult_JourneyCourse getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyCourse req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyCourse res) {
        this.res = res;
    }

}
