/*
 * Keeps a BookingData request and its matching result together; both fields start null, and the
 * getters return exactly what the setters stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_BookingData {

    @Element
    private HCIServiceRequest_BookingData req;

    @Element
    private HCIServiceResult_BookingData res;

    public HCIServiceRequest_BookingData getReq() {
        return req;
    }

    public HCIServiceResult_BookingData getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_BookingData req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_BookingData res) {
        this.res = res;
    }

}
