/*
 * Holds seven fields, four boxed integers and three strings, each marked @Element. It has a
 * no-argument constructor and plain getters and setters that store and return values without
 * checks or conversion.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIServiceDays {

    /**
     * The numeric fields are Integer rather than int, so each starts as null and its getter
     * returns null until set. Unboxing such a result into an int throws NullPointerException.
     */
    @Element
    private Integer fLocIdx;
    @Element
    private Integer fLocX;
    @Element
    private String sDaysB;
    @Element
    private String sDaysI;
    @Element
    private String sDaysR;
    @Element
    private Integer tLocIdx;
    @Element
    private Integer tLocX;

    public HCIServiceDays() {
    }

    public Integer getFLocIdx() {
        return fLocIdx;
    }

    public Integer getFLocX() {
        return fLocX;
    }

    public String getSDaysB() {
        return sDaysB;
    }

    public String getSDaysI() {
        return sDaysI;
    }

    public String getSDaysR() {
        return sDaysR;
    }

    public Integer getTLocIdx() {
        return tLocIdx;
    }

    public Integer getTLocX() {
        return tLocX;
    }

    public void setFLocIdx(Integer fLocIdx) {
        this.fLocIdx = fLocIdx;
    }

    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    public void setSDaysB(String sDaysB) {
        this.sDaysB = sDaysB;
    }

    public void setSDaysI(String sDaysI) {
        this.sDaysI = sDaysI;
    }

    public void setSDaysR(String sDaysR) {
        this.sDaysR = sDaysR;
    }

    public void setTLocIdx(Integer tLocIdx) {
        this.tLocIdx = tLocIdx;
    }

    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }

}
