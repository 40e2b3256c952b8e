/*
 * Holds five nullable integer fields, himX, fIdx, fLocX, tIdx and tLocX, with plain accessors and
 * no checks; every field is null until its setter runs.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIJourneyHimMsg {
    @Element
    private Integer fIdx;

    @Element
    private Integer fLocX;

    @Element
    private Integer himX;

    @Element
    private Integer tIdx;

    @Element
    private Integer tLocX;

    /**
     * Accessor names capitalise the first letter of the field, so fIdx is read with getFIdx and
     * written with setFIdx.
     */
    public Integer getFIdx() {
        return this.fIdx;
    }

    public Integer getFLocX() {
        return this.fLocX;
    }

    public Integer getHimX() {
        return this.himX;
    }

    public Integer getTIdx() {
        return this.tIdx;
    }

    public Integer getTLocX() {
        return this.tLocX;
    }

    public void setFIdx(Integer fIdx) {
        this.fIdx = fIdx;
    }

    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    public void setHimX(Integer himX) {
        this.himX = himX;
    }

    public void setTIdx(Integer tIdx) {
        this.tIdx = tIdx;
    }

    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }
}
