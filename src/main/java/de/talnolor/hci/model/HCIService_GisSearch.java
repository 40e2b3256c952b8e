/*
 * Holds a GisSearch request and its result together; each starts null, and getters return exactly
 * what the setters stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_GisSearch {

    @Element
    private HCIServiceRequest_GisSearch req;

    @Element
    private HCIServiceResult_GisSearch res;

    public HCIServiceRequest_GisSearch getReq() {
        return req;
    }

    public HCIServiceResult_GisSearch getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_GisSearch req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_GisSearch res) {
        this.res = res;
    }

}
