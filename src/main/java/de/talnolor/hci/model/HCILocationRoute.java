package de.talnolor.hci.model;

import haf.bl0;

/**
 * Route data for a location; locX is an index into a list held elsewhere, not a location itself.
 */
public class HCILocationRoute {

    @bl0
    private String endStation;

    /**
     * Nullable Integer with no default, so the absence of an index is null rather than 0.
     */
    @bl0
    private Integer locX;

    @bl0
    private String routeNum;

    @bl0
    private String startStation;

    public String getEndStation() {
        return endStation;
    }

    public Integer getLocX() {
        return locX;
    }

    public String getRouteNum() {
        return routeNum;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setEndStation(String value) {
        this.endStation = value;
    }

    public void setLocX(Integer value) {
        this.locX = value;
    }

    public void setRouteNum(String value) {
        this.routeNum = value;
    }

    public void setStartStation(String value) {
        this.startStation = value;
    }

}
