/*
 * Keeps the HimMatch request and its result together; both start null, and the setters store the
 * given objects without copying.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_HimMatch {

    @Element
    private HCIServiceRequest_HimMatch req;

    @Element
    private HCIServiceResult_HimMatch res;

    public HCIServiceRequest_HimMatch getReq() {
        return req;
    }

    public HCIServiceResult_HimMatch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_HimMatch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_HimMatch res) {
        this.res = res;
    }

}
