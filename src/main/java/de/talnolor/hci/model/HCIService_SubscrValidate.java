/*
 * Pairs a HCIServiceRequest_SubscrValidate in req with a HCIServiceResult_SubscrValidate in res,
 * both tagged @Element; both stay null until set, and the setters assign without validation.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrValidate
{

    @Element
    private HCIServiceRequest_SubscrValidate req;
    @Element
    private HCIServiceResult_SubscrValidate res;

    public HCIServiceRequest_SubscrValidate getReq() {
        return req;
    }

    public HCIServiceResult_SubscrValidate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrValidate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrValidate res) {
        this.res = res;
    }

}
