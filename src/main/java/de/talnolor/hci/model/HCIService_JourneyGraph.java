/*
 * Pairs a JourneyGraph request with its result; both fields start null, and each setter keeps the
 * reference it is given unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_JourneyGraph {

    @Element
    private HCIServiceRequest_JourneyGraph req;

    @Element
    private HCIServiceResult_JourneyGraph res;

    public HCIServiceRequest_JourneyGraph getReq() {
        return req;
    }

    public HCIServiceResult_JourneyGraph getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyGraph req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyGraph res) {
        this.res = res;
    }

}
