package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request and result pair for the booking validation service; either side may be null until set.
 */
public class HCIService_BookingValidation {

    @bl0
    private HCIServiceRequest_BookingValidation req;

    @bl0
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
