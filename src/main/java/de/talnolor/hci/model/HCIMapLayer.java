/*
 * Describes one map layer as a mutable bean: label, id, url and type strings, two geographic
 * rectangles, a projection, an opacity and a zoom range. Fields pass through their getters and
 * setters unchanged, and four of them start at the defaults named in their @DefaultValue
 * annotations.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIMapLayer {

    @Element
    private String attrb;

    /**
     * extent and initBBox share the HCIGeoRect type but are separate fields, each null until set.
     */
    @Element
    private HCIGeoRect extent;

    @Element
    private Integer icoX;

    @Element
    private String id;

    @Element
    private HCIGeoRect initBBox;

    @Element
    private String lbl;

    @Element
    @DefaultValue("100")
    private Integer opacity = 100;

    @Element
    @DefaultValue("U")
    private HCIMapLayerProjection proj = HCIMapLayerProjection.U;

    /**
     * Starts as an empty list; getSubd returns this same list, so adding to it changes the layer.
     */
    @Element
    private List<String> subd = new ArrayList<>();

    @Element
    private String type;

    @Element
    private String url;

    @Element
    @DefaultValue("-1")
    private Integer zoomMax = -1;

    @Element
    @DefaultValue("-1")
    private Integer zoomMin = -1;

    public String getAttrb() {
        return attrb;
    }

    public HCIGeoRect getExtent() {
        return extent;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public String getId() {
        return id;
    }

    public HCIGeoRect getInitBBox() {
        return initBBox;
    }

    public String getLbl() {
        return lbl;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public HCIMapLayerProjection getProj() {
        return proj;
    }

    public List<String> getSubd() {
        return subd;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Integer getZoomMax() {
        return zoomMax;
    }

    public Integer getZoomMin() {
        return zoomMin;
    }

    public void setAttrb(String value) {
        this.attrb = value;
    }

    public void setExtent(HCIGeoRect value) {
        this.extent = value;
    }

    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setInitBBox(HCIGeoRect value) {
        this.initBBox = value;
    }

    public void setLbl(String value) {
        this.lbl = value;
    }

    public void setOpacity(Integer value) {
        this.opacity = value;
    }

    public void setProj(HCIMapLayerProjection value) {
        this.proj = value;
    }

    public void setSubd(List<String> value) {
        this.subd = value;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setZoomMax(Integer value) {
        this.zoomMax = value;
    }

    public void setZoomMin(Integer value) {
        this.zoomMin = value;
    }

}
