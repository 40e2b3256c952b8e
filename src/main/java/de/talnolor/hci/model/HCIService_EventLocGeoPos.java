/*
 * Couples an EventLocGeoPos request with its result; both fields start null, and the getters
 * return exactly the objects the setters stored.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_EventLocGeoPos {

    @Element
    private HCIServiceRequest_EventLocGeoPos req;

    @Element
    private HCIServiceResult_EventLocGeoPos res;

    public HCIServiceRequest_EventLocGeoPos getReq() {
        return req;
    }

    public HCIServiceResult_EventLocGeoPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_EventLocGeoPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_EventLocGeoPos res) {
        this.res = res;
    }

}
