/*
 * Pairs the HimAffect request with its result; both start null, and each setter keeps the
 * reference it receives unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_HimAffect {

    @Element
    private HCIServiceRequest_HimAffect req;

    @Element
    private HCIServiceResult_HimAffect res;

    public HCIServiceRequest_HimAffect getReq() {
        return req;
    }

    public HCIServiceResult_HimAffect getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_HimAffect req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_HimAffect res) {
        this.res = res;
    }

}
