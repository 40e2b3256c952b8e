/*
 * Holds a route as four independent values, start and end station strings, a route number string
 * and the Integer locX, each read and set without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCILocationRoute {

    @Element
    private String endStation;

    /**
     * No default: getLocX returns null until set, and unboxing that null to int throws
     * NullPointerException.
     */
    @Element
    private Integer locX;

    @Element
    private String routeNum;

    @Element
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
