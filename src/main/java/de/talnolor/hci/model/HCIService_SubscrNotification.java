/*
 * Pairs a HCIServiceRequest_SubscrNotification in req with a HCIServiceResult_SubscrNotification
 * in res, both tagged @Element; neither is initialized, so a getter returns null until its
 * matching setter runs.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_SubscrNotification
{

    @Element
    private HCIServiceRequest_SubscrNotification req;
    @Element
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
