/*
 * Wraps a HCIServiceRequest_TripSearch in req and a HCIServiceResult_TripSearch in res, both
 * tagged @Element; each stays null until set and is stored by reference.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_TripSearch
{

    @Element
    private HCIServiceRequest_TripSearch req;
    @Element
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
