/*
 * Pairs a HCIServiceRequest_SubscrUserCreate in req with a HCIServiceResult_SubscrUserCreate in
 * res, both tagged @Element; both start null, and the setters assign the given reference
 * unchecked.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrUserCreate
{

    @Element
    private HCIServiceRequest_SubscrUserCreate req;
    @Element
    private HCIServiceResult_SubscrUserCreate res;

    public HCIServiceRequest_SubscrUserCreate getReq() {
        return req;
    }

    public HCIServiceResult_SubscrUserCreate getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_SubscrUserCreate req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_SubscrUserCreate res) {
        this.res = res;
    }

}
