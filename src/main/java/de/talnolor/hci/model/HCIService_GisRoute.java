/*
 * Pairs a GisRoute request with its result; both fields start null, and each setter stores the
 * given reference as it is.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_GisRoute {

    @Element
    private HCIServiceRequest_GisRoute req;

    @Element
    private HCIServiceResult_GisRoute res;

    public HCIServiceRequest_GisRoute getReq() {
        return req;
    }

    public HCIServiceResult_GisRoute getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_GisRoute req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_GisRoute res) {
        this.res = res;
    }

}
