package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request/result pair for this service; both fields start null until the matching setter stores a
 * value.
 */
public class HCIService_SubscrUserDelete
{

    @bl0
    private HCIServiceRequest_SubscrUserDelete req;
    @bl0
    private HCIServiceResult_SubscrUserDelete res;

    public HCIServiceRequest_SubscrUserDelete getReq() {
        return req;
    }

    public HCIServiceResult_SubscrUserDelete getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserDelete req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserDelete res) {
        this.res = res;
    }

}
