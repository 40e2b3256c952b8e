package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the booking assortment service; either side may be null until set.
 */
public class HCIService_BookingAssortment {

    @bl0
    private HCIServiceRequest_BookingAssortment req;

    @bl0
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
