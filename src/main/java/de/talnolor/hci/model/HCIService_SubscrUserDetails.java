/*
 * Wraps a HCIServiceRequest_SubscrUserDetails in req and a HCIServiceResult_SubscrUserDetails in
 * res, both tagged @Element; each starts null and is replaced by reference, with no checks,
 * through its setter.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrUserDetails
{

    @Element
    private HCIServiceRequest_SubscrUserDetails req;
    @Element
    private HCIServiceResult_SubscrUserDetails res;

    public HCIServiceRequest_SubscrUserDetails getReq() {
        return req;
    }

    public HCIServiceResult_SubscrUserDetails getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserDetails req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserDetails res) {
        this.res = res;
    }

}
