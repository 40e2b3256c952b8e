/*
 * Holds a HCIServiceRequest_SubscrUpdate in req and a HCIServiceResult_SubscrUpdate in res, both
 * @Element fields that stay null until set and are stored by reference.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrUpdate
{

    @Element
    private HCIServiceRequest_SubscrUpdate req;
    @Element
    private HCIServiceResult_SubscrUpdate res;

    public HCIServiceRequest_SubscrUpdate getReq() {
        return req;
    }

    public HCIServiceResult_SubscrUpdate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUpdate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUpdate res) {
        this.res = res;
    }

}
