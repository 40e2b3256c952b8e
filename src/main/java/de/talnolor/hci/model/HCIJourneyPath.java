/*
 * Mutable holder for a journey path: a polyline group plus nine integer lists and one list of
 * HCIJourneyPathState values. Each setter replaces a list whole, and each getter returns the same
 * list object. All lists start empty, while polyG starts null. Nothing in the class ties the lists
 * together, so any match in length or order between them depends on whoever fills them.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyPath {

    /**
     * Has no initializer, so getPolyG returns null until setPolyG runs, unlike every list field.
     */
    @Element
    private HCIPolylineGroup polyG;

    @Element
    private List<Integer> fLocX = new ArrayList<>();

    @Element
    private List<Integer> tLocX = new ArrayList<>();

    @Element
    private List<Integer> proc = new ArrayList<>();

    @Element
    private List<Integer> procAbs = new ArrayList<>();

    @Element
    private List<Integer> mSec = new ArrayList<>();

    @Element
    private List<Integer> dirGeo = new ArrayList<>();

    /**
     * Holds HCIJourneyPathState values, whose strings A, B, O and U are the only ones that enum's
     * fromValue accepts.
     */
    @Element
    private List<HCIJourneyPathState> state = new ArrayList<>();

    @Element
    @Extensions("SMARTVMS.1")
    private List<Integer> structGraphEdgeProc = new ArrayList<>();

    @Element
    @Extensions("SMARTVMS.1")
    private List<Integer> structGraphEdgeX = new ArrayList<>();

    @Element
    private List<Integer> stcOutputX = new ArrayList<>();

    /**
     * Getters return the live list, so adding to the result changes this path; a caller that needs
     * an unchanged path has to copy the list first.
     */
    public List<Integer> getDirGeo() {
        return this.dirGeo;
    }

    public List<Integer> getFLocX() {
        return this.fLocX;
    }

    public List<Integer> getMSec() {
        return this.mSec;
    }

    public HCIPolylineGroup getPolyG() {
        return this.polyG;
    }

    public List<Integer> getProc() {
        return this.proc;
    }

    public List<Integer> getProcAbs() {
        return this.procAbs;
    }

    public List<HCIJourneyPathState> getState() {
        return this.state;
    }

    public List<Integer> getStcOutputX() {
        return this.stcOutputX;
    }

    public List<Integer> getStructGraphEdgeProc() {
        return this.structGraphEdgeProc;
    }

    public List<Integer> getStructGraphEdgeX() {
        return this.structGraphEdgeX;
    }

    public List<Integer> getTLocX() {
        return this.tLocX;
    }

    /**
     * Setters store the given reference without copying or null checks; passing null makes the
     * matching getter return null instead of an empty list.
     */
    public void setDirGeo(List<Integer> dirGeo) {
        this.dirGeo = dirGeo;
    }

    public void setFLocX(List<Integer> fLocX) {
        this.fLocX = fLocX;
    }

    public void setMSec(List<Integer> mSec) {
        this.mSec = mSec;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public void setProc(List<Integer> proc) {
        this.proc = proc;
    }

    public void setProcAbs(List<Integer> procAbs) {
        this.procAbs = procAbs;
    }

    public void setState(List<HCIJourneyPathState> state) {
        this.state = state;
    }

    public void setStcOutputX(List<Integer> stcOutputX) {
        this.stcOutputX = stcOutputX;
    }

    public void setStructGraphEdgeProc(List<Integer> structGraphEdgeProc) {
        this.structGraphEdgeProc = structGraphEdgeProc;
    }

    public void setStructGraphEdgeX(List<Integer> structGraphEdgeX) {
        this.structGraphEdgeX = structGraphEdgeX;
    }

    public void setTLocX(List<Integer> tLocX) {
        this.tLocX = tLocX;
    }
}
