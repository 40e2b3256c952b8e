/*
 * Holds a HCIServiceRequest_SubscrDetails in req and a HCIServiceResult_SubscrDetails in res, both
 * tagged @Element; each stays null until set, and the setters store the given reference without
 * checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrDetails
{

    @Element
    private HCIServiceRequest_SubscrDetails req;
    @Element
    private HCIServiceResult_SubscrDetails res;

    public HCIServiceRequest_SubscrDetails getReq() {
        return req;
    }

    public HCIServiceResult_SubscrDetails getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrDetails req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrDetails res) {
        this.res = res;
    }

}
