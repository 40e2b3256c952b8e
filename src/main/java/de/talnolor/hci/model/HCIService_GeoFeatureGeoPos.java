/*
 * Couples the GeoFeatureGeoPos request and its result in one object; both start null, and the
 * getters return the same references the setters received.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_GeoFeatureGeoPos {

    @Element
    private HCIServiceRequest_GeoFeatureGeoPos req;

    @Element
    private HCIServiceResult_GeoFeatureGeoPos res;

    public HCIServiceRequest_GeoFeatureGeoPos getReq() {
        return req;
    }

    public HCIServiceResult_GeoFeatureGeoPos getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_GeoFeatureGeoPos req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_GeoFeatureGeoPos res) {
        this.res = res;
    }

}
