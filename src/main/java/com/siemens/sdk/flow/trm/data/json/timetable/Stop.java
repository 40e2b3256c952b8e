/*
 * Holds one stop: its id, name, description, URL, network, location type, parent station and a
 * content reference, with its position given both as two Integer fields and as one combined
 * string. Plain getters and setters read and write each field without checks.
 */
package com.siemens.sdk.flow.trm.data.json.timetable;

public class Stop {

    /**
     * The numeric fields are Integer objects and start as null, so unboxing one into an int before
     * it is set throws NullPointerException.
     */
    private Integer contentRef;
    private String locationType;
    private String network;
    private Integer parentStation;
    private String  stopDesc;
    private Integer stopId;
    /**
     * stopLat and stopLon are held separately from stopLatlng, and no setter here updates one form
     * when the other changes, so the two can disagree.
     */
    private Integer stopLat;
    private String  stopLatlng;
    private Integer stopLon;
    private String  stopName;
    private String  stopUrl;

    public Stop() {
    }

    public Integer getContentRef() {
        return contentRef;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getNetwork() {
        return network;
    }

    /**
     * Returns null when no parent station has been set, so callers must check before using the
     * value as a stop id.
     */
    public Integer getParentStation() {
        return parentStation;
    }
    public String getStopDesc() {
        return stopDesc;
    }

    public Integer getStopId() {
        return stopId;
    }

    public Integer getStopLat() {
        return stopLat;
    }

    public String getStopLatlng() {
        return stopLatlng;
    }

    public Integer getStopLon() {
        return stopLon;
    }

    public String getStopName() {
        return stopName;
    }

    public String getStopUrl() {
        return stopUrl;
    }

    public void setContentRef(Integer contentRef) {
        this.contentRef = contentRef;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setParentStation(Integer parentStation) {
        this.parentStation = parentStation;
    }

    public void setStopDesc(String stopDesc) {
        this.stopDesc = stopDesc;
    }

    public void setStopId(Integer stopId) {
        this.stopId = stopId;
    }

    public void setStopLat(Integer stopLat) {
        this.stopLat = stopLat;
    }

    public void setStopLatlng(String stopLatlng) {
        this.stopLatlng = stopLatlng;
    }

    public void setStopLon(Integer stopLon) {
        this.stopLon = stopLon;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public void setStopUrl(String stopUrl) {
        this.stopUrl = stopUrl;
    }
}
