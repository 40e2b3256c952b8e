/*
 * Mutable HCIServiceResult subclass holding an HCICommon, a single HCIGeoFeature and a techMsgL
 * string list, each reached through a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_GeoFeatureDetails extends HCIServiceResult {

    /**
     * common and geoFeature have no initializer and stay null until set; only techMsgL starts as
     * an empty list.
     */
    @Element
    private HCICommon common;

    @Element
    private HCIGeoFeature geoFeature;

    @Element
    private List<String> techMsgL = new ArrayList<>();

    public HCICommon getCommon() {
        return common;
    }

    public HCIGeoFeature getGeoFeature() {
        return geoFeature;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setGeoFeature(HCIGeoFeature geoFeature) {
        this.geoFeature = geoFeature;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
