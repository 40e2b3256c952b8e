/*
 * Holds a list T of HCITrainCompositionT entries, a string c, a priority p and a Boolean n in a
 * mutable bean.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionA {
    @Element
    private List<HCITrainCompositionT> T = new ArrayList();
    @Element
    private String c;
    @Element
    @DefaultValue("N")
    private HCITrainCompositionPriority p = HCITrainCompositionPriority.N;
    @Element
    @DefaultValue("false")
    private Boolean n = Boolean.FALSE;

    public HCITrainCompositionA() {
    }

    public String getC() {
        return this.c;
    }

    public Boolean getN() {
        return this.n;
    }

    public HCITrainCompositionPriority getP() {
        return this.p;
    }

    public List<HCITrainCompositionT> getT() {
        return this.T;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setN(Boolean n) {
        this.n = n;
    }

    public void setP(HCITrainCompositionPriority p) {
        this.p = p;
    }

    public void setT(List<HCITrainCompositionT> list) {
        this.T = list;
    }
}
