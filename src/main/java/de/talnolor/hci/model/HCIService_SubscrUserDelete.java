/*
 * Carries a HCIServiceRequest_SubscrUserDelete in req and a HCIServiceResult_SubscrUserDelete in
 * res, both @Element fields; neither is initialized, so a getter returns null until its setter
 * runs.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrUserDelete
{

    @Element
    private HCIServiceRequest_SubscrUserDelete req;
    @Element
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
