/*
 * Wraps a HCIServiceRequest_SubscrStatus in req and a HCIServiceResult_SubscrStatus in res, both
 * @Element fields starting null; the setters assign directly with no validation.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrStatus
{

    @Element
    private HCIServiceRequest_SubscrStatus req;
    @Element
    private HCIServiceResult_SubscrStatus res;

    public HCIServiceRequest_SubscrStatus getReq() {
        return req;
    }

    public HCIServiceResult_SubscrStatus getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrStatus req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrStatus res) {
        this.res = res;
    }

}
