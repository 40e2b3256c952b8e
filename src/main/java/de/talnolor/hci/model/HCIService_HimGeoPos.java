/*
 * Couples a HimGeoPos request with its result; each field starts null and is replaced outright by
 * its setter, null included.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_HimGeoPos {

    @Element
    private HCIServiceRequest_HimGeoPos req;

    @Element
    private HCIServiceResult_HimGeoPos res;

    public HCIServiceRequest_HimGeoPos getReq() {
        return req;
    }

    public HCIServiceResult_HimGeoPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_HimGeoPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_HimGeoPos res) {
        this.res = res;
    }

}
