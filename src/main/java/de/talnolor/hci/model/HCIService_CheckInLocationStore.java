/*
 * Pairs the CheckInLocationStore request with its result; both fields start null, and getters
 * return the same references the setters were given, not copies.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_CheckInLocationStore {

    @Element
    private HCIServiceRequest_CheckInLocationStore req;

    @Element
    private HCIServiceResult_CheckInLocationStore res;

    public HCIServiceRequest_CheckInLocationStore getReq() {
        return req;
    }

    public HCIServiceResult_CheckInLocationStore getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_CheckInLocationStore req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_CheckInLocationStore res) {
        this.res = res;
    }

}
