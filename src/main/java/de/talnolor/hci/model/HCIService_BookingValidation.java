/*
 * Holds a BookingValidation request with its result in one object; both start null, and each
 * setter keeps the reference it is given unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_BookingValidation {

    @Element
    private HCIServiceRequest_BookingValidation req;

    @Element
    private HCIServiceResult_BookingValidation res;

    public HCIServiceRequest_BookingValidation getReq() {
        return req;
    }

    public HCIServiceResult_BookingValidation getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_BookingValidation req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_BookingValidation res) {
        this.res = res;
    }

}
