package de.talnolor.hci.model;

import haf.bl0;

/**
 * Request/result pair for this service; getters return null until the matching setter has run.
 */
public class HCIService_SubscrSearch
{

    @bl0
    private HCIServiceRequest_SubscrSearch req;
    @bl0
    private HCIServiceResult_SubscrSearch res;

    public HCIServiceRequest_SubscrSearch getReq() {
        return req;
    }

    public HCIServiceResult_SubscrSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrSearch res) {
        this.res = res;
    }

}
