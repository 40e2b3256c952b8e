/*
 * Carries a HCIServiceRequest_SubscrSearch in req and a HCIServiceResult_SubscrSearch in res, both
 * @Element fields that start null and are replaced by reference through the setters.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrSearch
{

    @Element
    private HCIServiceRequest_SubscrSearch req;
    @Element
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
