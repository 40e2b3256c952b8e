package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request/result pair for this service; both fields start null until the matching setter stores a
 * value.
 */
public class HCIService_SubscrUserUpdate
{

    @bl0
    private HCIServiceRequest_SubscrUserUpdate req;
    @bl0
    private HCIServiceResult_SubscrUserUpdate res;

    public HCIServiceRequest_SubscrUserUpdate getReq() {
        return req;
    }

    public HCIServiceResult_SubscrUserUpdate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserUpdate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserUpdate res) {
        this.res = res;
    }

}
