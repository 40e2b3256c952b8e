/*
 * Holds a JourneyMatch request and its result together; both start null, and getters hand back
 * exactly what the setters last stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_JourneyMatch {

    @Element
    private HCIServiceRequest_JourneyMatch req;

    @Element
    private HCIServiceResult_JourneyMatch res;

    public HCIServiceRequest_JourneyMatch getReq() {
        return req;
    }

    public HCIServiceResult_JourneyMatch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyMatch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyMatch res) {
        this.res = res;
    }

}
