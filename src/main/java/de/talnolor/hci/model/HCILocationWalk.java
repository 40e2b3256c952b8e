/*
 * Holds a walk as Integer fields, two Integer lists and a polyline group, all passed through
 * getters and setters without copying or checks.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCILocationWalk {

    /**
     * extId, fLocX and tLocX have no defaults and read as null until set.
     */
    @Element
    private Integer extId;

    @Element
    private Integer fLocX;

    /**
     * Both lists start empty rather than null; their getters return the stored list itself, so
     * additions through them change this object, and a setter may replace it with null.
     */
    @Element
    private List<Integer> himXL = new ArrayList<>();

    @Element
    private HCIPolylineGroup polyG;

    @Element
    private List<Integer> remXL = new ArrayList<>();

    @Element
    private Integer tLocX;

    public Integer getExtId() {
        return extId;
    }

    public Integer getFLocX() {
        return fLocX;
    }

    public List<Integer> getHimXL() {
        return himXL;
    }

    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public List<Integer> getRemXL() {
        return remXL;
    }

    public Integer getTLocX() {
        return tLocX;
    }

    public void setExtId(Integer value) {
        this.extId = value;
    }

    public void setFLocX(Integer value) {
        this.fLocX = value;
    }

    public void setHimXL(List<Integer> value) {
        this.himXL = value;
    }

    public void setPolyG(HCIPolylineGroup value) {
        this.polyG = value;
    }

    public void setRemXL(List<Integer> value) {
        this.remXL = value;
    }

    public void setTLocX(Integer value) {
        this.tLocX = value;
    }

}
