/*
 * Mutable holder of a name, a bit index and an icoX value, all boxed and without defaults, so each
 * getter returns null until its setter runs.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIConnectionScoreGroupSelection {

    @Element
    private String name;
    @Element
    private Integer bitIdx;
    @Element
    private Integer icoX;

    public Integer getBitIdx() {
        return bitIdx;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public String getName() {
        return name;
    }

    public void setBitIdx(Integer bitIdx) {
        this.bitIdx = bitIdx;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setName(String name) {
        this.name = name;
    }

}
