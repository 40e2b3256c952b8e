/*
 * Holds one geo data item as element fields: a data string, an id, a zoom range given by minZoom
 * and maxZoom, and a type from HCIGeoDataType.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIGeoData {

    @Element
    private String data;

    @Element
    private String id;

    /**
     * minZoom and maxZoom have no defaults and stay null until set. Nothing here checks that
     * minZoom is at most maxZoom.
     */
    @Element
    private Integer maxZoom;

    @Element
    private Integer minZoom;

    @Element
    private HCIGeoDataType type;

    public String getData() {
        return data;
    }

    public String getId() {
        return id;
    }

    public Integer getMaxZoom() {
        return maxZoom;
    }

    public Integer getMinZoom() {
        return minZoom;
    }

    public HCIGeoDataType getType() {
        return type;
    }

    /**
     * The setters store their argument as given, with no check, so null or any value passes
     * through unchanged.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaxZoom(Integer maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setMinZoom(Integer minZoom) {
        this.minZoom = minZoom;
    }

    public void setType(HCIGeoDataType type) {
        this.type = type;
    }

}
