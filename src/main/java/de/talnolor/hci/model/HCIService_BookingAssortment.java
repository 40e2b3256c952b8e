/*
 * Holds a BookingAssortment request and its result side by side; both start null, and each setter
 * stores the given object itself, not a copy.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_BookingAssortment {

    @Element
    private HCIServiceRequest_BookingAssortment req;

    @Element
    private HCIServiceResult_BookingAssortment res;

    public HCIServiceRequest_BookingAssortment getReq() {
        return req;
    }

    public HCIServiceResult_BookingAssortment getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_BookingAssortment req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_BookingAssortment res) {
        this.res = res;
    }

}
