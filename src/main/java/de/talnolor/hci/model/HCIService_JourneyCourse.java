/*
 * Holds a JourneyCourse request and its matching result side by side; both start null, and each
 * setter stores the given reference as it is.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_JourneyCourse {

    @Element
    private HCIServiceRequest_JourneyCourse req;

    @Element
    private HCIServiceResult_JourneyCourse res;

    public HCIServiceRequest_JourneyCourse getReq() {
        return req;
    }

    public HCIServiceResult_JourneyCourse getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyCourse req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyCourse res) {
        this.res = res;
    }

}
