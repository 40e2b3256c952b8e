/*
 * Holds one edge of a message as mutable fields: a dir value, the integers fLocX, tLocX and icoX,
 * a coordinate, a polyline group and a msgRefL list. Setters store what they get without checks or
 * copies.
 */
package de.talnolor.hci.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class HCIHimMessageEdge {
    /**
     * The field starts at 0, matching the DefaultValue annotation, though setDir can still store
     * null.
     */
    @haf.Element
    @haf.DefaultValue(value = "0")
    private Integer dir = 0;
    @haf.Element
    private Integer fLocX;
    @haf.Element
    private HCICoord icoCrd;
    @haf.Element
    private Integer icoX;
    /**
     * Starts empty rather than null; setMsgRefL replaces the list outright, and getMsgRefL hands
     * back the live list rather than a copy.
     */
    @haf.Element
    private List<Integer> msgRefL = new ArrayList<Integer>();
    @haf.Element
    private HCIPolylineGroup polyG;
    @haf.Element
    private Integer tLocX;

 
    public Integer getDir() {
        return dir;
    }
 
    public Integer getFLocX() {
        return fLocX;
    }
 
    public HCICoord getIcoCrd() {
        return icoCrd;
    }
 
    public Integer getIcoX() {
        return icoX;
    }
 
    public List<Integer> getMsgRefL() {
        return msgRefL;
    }
 
    public HCIPolylineGroup getPolyG() {
        return polyG;
    }
 
    public Integer getTLocX() {
        return tLocX;
    }

    public void setDir(Integer dir) {
        this.dir = dir;
    }

    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    public void setIcoCrd(HCICoord icoCrd) {
        this.icoCrd = icoCrd;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setMsgRefL(List<Integer> msgRefL) {
        this.msgRefL = msgRefL;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }

}
