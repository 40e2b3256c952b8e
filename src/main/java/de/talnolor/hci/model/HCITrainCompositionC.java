/*
 * Holds the strings t, n, s and i, an Integer tcctX, a list A of HCITrainCompositionA entries, a
 * Boolean r and an Integer l in a mutable bean with plain accessors.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionC {
    @Element
    private String t;
    @Element
    private String n;
    @Element
    private String s;
    @Element
    private Integer tcctX;
    /**
     * A starts empty, and getA hands out that same list, so callers can append to it directly;
     * setA swaps in a new list.
     */
    @Element
    private List<HCITrainCompositionA> A = new ArrayList();
    @Element
    private String i;
    @Element
    @DefaultValue("false")
    private Boolean r = Boolean.FALSE;
    @Element
    @DefaultValue("0")
    private Integer l = 0;

    public HCITrainCompositionC() {
    }

    public List<HCITrainCompositionA> getA() {
        return this.A;
    }

    public String getI() {
        return this.i;
    }

    public Integer getL() {
        return this.l;
    }

    public String getN() {
        return this.n;
    }

    public Boolean getR() {
        return this.r;
    }

    public String getS() {
        return this.s;
    }

    public String getT() {
        return this.t;
    }

    public Integer getTcctX() {
        return this.tcctX;
    }

    public void setA(List<HCITrainCompositionA> list) {
        this.A = list;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setL(Integer l) {
        this.l = l;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setR(Boolean r) {
        this.r = r;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setTcctX(Integer tcctX) {
        this.tcctX = tcctX;
    }
}
