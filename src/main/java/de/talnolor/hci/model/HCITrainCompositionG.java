/*
 * Mutable data holder with two lists of nested composition records, two integer counters, a string
 * and a flag, each read and replaced through plain getters and setters that do no checking.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionG {

    /**
     * Starts as an empty list rather than null, so getC can be iterated on a new instance; getC
     * hands out this same list, so changes made through it land here.
     */
    @Element
    private List<HCITrainCompositionC> C = new ArrayList<>();

    /**
     * The initializer repeats the declared default of 0, so fc is 0 on a new instance before
     * anything is assigned; setFc accepts null, and getFc then returns null.
     */
    @Element
    @DefaultValue("0")
    private Integer fc = 0;

    @Element
    private String i;

    @Element
    @DefaultValue("0")
    private Integer lc = 0;

    @Element
    @DefaultValue("false")
    private Boolean r = false;

    @Element
    private List<HCITrainCompositionT> T = new ArrayList<>();

    public List<HCITrainCompositionC> getC() {
        return C;
    }

    public Integer getFc() {
        return fc;
    }

    public String getI() {
        return i;
    }

    public Integer getLc() {
        return lc;
    }

    public Boolean getR() {
        return r;
    }

    public List<HCITrainCompositionT> getT() {
        return T;
    }

    public void setC(List<HCITrainCompositionC> value) {
        C = value;
    }

    public void setFc(Integer value) {
        fc = value;
    }

    public void setI(String value) {
        i = value;
    }

    public void setLc(Integer value) {
        lc = value;
    }

    public void setR(Boolean value) {
        r = value;
    }

    public void setT(List<HCITrainCompositionT> value) {
        T = value;
    }
}
