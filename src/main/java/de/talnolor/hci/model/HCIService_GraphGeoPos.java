/*
 * Keeps a GraphGeoPos request with its matching result; both fields start null, and each setter
 * replaces its field without copying or checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_GraphGeoPos {

    @Element
    private HCIServiceRequest_GraphGeoPos req;

    @Element
    private HCIServiceResult_GraphGeoPos res;

    public HCIServiceRequest_GraphGeoPos getReq() {
        return req;
    }

    public HCIServiceResult_GraphGeoPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_GraphGeoPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_GraphGeoPos res) {
        this.res = res;
    }

}
