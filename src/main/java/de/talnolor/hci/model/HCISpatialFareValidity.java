/*
 * Holds five Integer fields, DL, DS, OL, OS and RI, plus an Integer list VL, all tagged @Element;
 * each Integer field stays null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISpatialFareValidity
{

    @Element
    private Integer DL;
    @Element
    private Integer DS;
    @Element
    private Integer OL;
    @Element
    private Integer OS;
    @Element
    private Integer RI;
    /**
     * Starts empty, so getVL returns a non-null list until setVL replaces it with the caller's
     * list, which may be null.
     */
    @Element
    private List<Integer> VL = new ArrayList<>();

    public Integer getDL() {
        return DL;
    }

    public Integer getDS() {
        return DS;
    }

    public Integer getOL() {
        return OL;
    }

    public Integer getOS() {
        return OS;
    }

    public Integer getRI() {
        return RI;
    }

    public List<Integer> getVL() {
        return VL;
    }

    /**
     * Uses lowercase parameter names, so the fields are assigned without "this." and no shadowing
     * occurs.
     */
    public void setDL(Integer dl) {
        DL = dl;
    }

    public void setDS(Integer ds) {
        DS = ds;
    }

    public void setOL(Integer ol) {
        OL = ol;
    }

    public void setOS(Integer os) {
        OS = os;
    }

    public void setRI(Integer ri) {
        RI = ri;
    }

    public void setVL(List<Integer> vl) {
        VL = vl;
    }

}
