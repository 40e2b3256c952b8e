package de.talnolor.hci.model;

import haf.bl0;

/**
 * Holds one request and its result for this service; neither field has a default, so both stay
 * null until assigned.
 */
public class HCIService_SubscrNotification
{

    @bl0
    private HCIServiceRequest_SubscrNotification req;
    @bl0
    private HCIServiceResult_SubscrNotification res;

    public HCIServiceRequest_SubscrNotification getReq() {
        return req;
    }

    public HCIServiceResult_SubscrNotification getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrNotification req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrNotification res) {
        this.res = res;
    }

}
