package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request/result pair for this service; getters return null until the matching setter has run.
 */
public class HCIService_TripSearch
{

    @bl0
    private HCIServiceRequest_TripSearch req;
    @bl0
    private HCIServiceResult_TripSearch res;

    public HCIServiceRequest_TripSearch getReq() {
        return req;
    }

    public HCIServiceResult_TripSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_TripSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_TripSearch res) {
        this.res = res;
    }

}
