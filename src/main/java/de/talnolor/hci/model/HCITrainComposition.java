/*
 * Holds train composition data in a mutable bean: the Integer fields stcDataX, tcpdX and tctcX,
 * two Integer lists, the stcLDir value and tcM. The accessors only read or replace fields and
 * apply no checks.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Extensions;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCITrainComposition {
    @Element
    @Extensions({"SBB.7", "SBB.8", "SBB.9", "SBB.10", "SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25"})
    private Integer stcDataX;
    /**
     * stcGX and tcocX start as empty lists; their getters return those same lists, so changes made
     * through them show in this object.
     */
    @Element
    private List<Integer> stcGX = new ArrayList();
    @Element
    private HCISimpleTrainCompositionLeavingDirection stcLDir;
    @Element
    @DefaultValue("0")
    private Integer tcM = 0;
    @Element
    private List<Integer> tcocX = new ArrayList();
    @Element
    private Integer tcpdX;
    @Element
    private Integer tctcX;

    public HCITrainComposition() {
    }

    public Integer getStcDataX() {
        return this.stcDataX;
    }

    public List<Integer> getStcGX() {
        return this.stcGX;
    }

    public HCISimpleTrainCompositionLeavingDirection getStcLDir() {
        return this.stcLDir;
    }

    public Integer getTcM() {
        return this.tcM;
    }

    public List<Integer> getTcocX() {
        return this.tcocX;
    }

    public Integer getTcpdX() {
        return this.tcpdX;
    }

    public Integer getTctcX() {
        return this.tctcX;
    }

    public void setStcDataX(Integer stcDataX) {
        this.stcDataX = stcDataX;
    }

    public void setStcGX(List<Integer> stcGX) {
        this.stcGX = stcGX;
    }

    public void setStcLDir(HCISimpleTrainCompositionLeavingDirection stcLDir) {
        this.stcLDir = stcLDir;
    }

    public void setTcM(Integer tcM) {
        this.tcM = tcM;
    }

    public void setTcocX(List<Integer> tcocX) {
        this.tcocX = tcocX;
    }

    public void setTcpdX(Integer tcpdX) {
        this.tcpdX = tcpdX;
    }

    public void setTctcX(Integer tctcX) {
        this.tctcX = tctcX;
    }
}
