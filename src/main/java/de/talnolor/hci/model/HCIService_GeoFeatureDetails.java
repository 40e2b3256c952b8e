/*
 * Holds a GeoFeatureDetails request with its result; both fields start null, and each setter
 * replaces the field with the given object, null included.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIService_GeoFeatureDetails {

    @Element
    private HCIServiceRequest_GeoFeatureDetails req;

    @Element
    private HCIServiceResult_GeoFeatureDetails res;

    public HCIServiceRequest_GeoFeatureDetails getReq() {
        return req;
    }

    public HCIServiceResult_GeoFeatureDetails getRes() {
        return res;
    }

    public void setReq(HCIServiceRequest_GeoFeatureDetails req) {
        this.req = req;
    }

    public void setRes(HCIServiceResult_GeoFeatureDetails res) {
        this.res = res;
    }

}
