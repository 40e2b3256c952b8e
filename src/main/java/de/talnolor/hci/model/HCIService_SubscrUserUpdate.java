/*
 * Holds a HCIServiceRequest_SubscrUserUpdate in req and a HCIServiceResult_SubscrUserUpdate in
 * res, both @Element fields that start null; the setters store the given object directly.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrUserUpdate
{

    @Element
    private HCIServiceRequest_SubscrUserUpdate req;
    @Element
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
