/*
 * Keeps a JourneyDetails request together with its result; both fields start null, and the getters
 * return the same objects the setters received.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_JourneyDetails {

    @Element
    private HCIServiceRequest_JourneyDetails req;

    @Element
    private HCIServiceResult_JourneyDetails res;

    public HCIServiceRequest_JourneyDetails getReq() {
        return req;
    }

    public HCIServiceResult_JourneyDetails getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_JourneyDetails req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_JourneyDetails res) {
        this.res = res;
    }

}
