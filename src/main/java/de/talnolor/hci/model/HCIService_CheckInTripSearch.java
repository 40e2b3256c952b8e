/*
 * Holds a CheckInTripSearch request and its result in one object; each field starts null and its
 * setter stores the given reference unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_CheckInTripSearch {

    @Element
    private HCIServiceRequest_CheckInTripSearch req;

    @Element
    private HCIServiceResult_CheckInTripSearch res;

    public HCIServiceRequest_CheckInTripSearch getReq() {
        return req;
    }

    public HCIServiceResult_CheckInTripSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_CheckInTripSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_CheckInTripSearch res) {
        this.res = res;
    }

}
