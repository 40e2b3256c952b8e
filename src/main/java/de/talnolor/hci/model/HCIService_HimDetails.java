/*
 * Holds a HimDetails request and its result in one holder; both fields start null, and getters
 * hand back the objects the setters stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_HimDetails {

    @Element
    private HCIServiceRequest_HimDetails req;

    @Element
    private HCIServiceResult_HimDetails res;

    public HCIServiceRequest_HimDetails getReq() {
        return req;
    }

    public HCIServiceResult_HimDetails getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_HimDetails req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_HimDetails res) {
        this.res = res;
    }

}
