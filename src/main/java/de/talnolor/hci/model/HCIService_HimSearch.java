/*
 * Pairs a HimSearch request with its result; both fields start null, and getters return exactly
 * the references last set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_HimSearch {

    @Element
    private HCIServiceRequest_HimSearch req;

    @Element
    private HCIServiceResult_HimSearch res;

    public HCIServiceRequest_HimSearch getReq() {
        return req;
    }

    public HCIServiceResult_HimSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_HimSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_HimSearch res) {
        this.res = res;
    }

}
