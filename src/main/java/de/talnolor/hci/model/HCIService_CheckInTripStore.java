/*
 * Keeps the CheckInTripStore request with its matching result; both start null, and each setter
 * replaces its field outright, accepting null as well.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_CheckInTripStore {

    @Element
    private HCIServiceRequest_CheckInTripStore req;

    @Element
    private HCIServiceResult_CheckInTripStore res;

    public HCIServiceRequest_CheckInTripStore getReq() {
        return req;
    }

    public HCIServiceResult_CheckInTripStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_CheckInTripStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_CheckInTripStore res) {
        this.res = res;
    }

}
