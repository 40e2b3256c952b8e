/*
 * Mutable data holder pairing two enum fields that have defaults with a flag and two lists of
 * nested records; accessors pass values and list references straight through.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCITrainCompositionTC {

    /**
     * Starts at A, matching its declared default, so getD returns A on a new instance; setD
     * accepts null.
     */
    @Element
    @DefaultValue("A")
    private HCITrainCompositionDirection d = HCITrainCompositionDirection.A;

    /**
     * Initialized empty so callers can add to getGR without a null check; setGR replaces the list
     * reference rather than copying its entries.
     */
    @Element
    private List<HCITrainCompositionGR> GR = new ArrayList<>();

    @Element
    @DefaultValue("false")
    private Boolean r = false;

    @Element
    private List<HCITrainCompositionT> T = new ArrayList<>();

    /**
     * Defaults to B, one of the three codes that HCITrainCompositionValidity accepts.
     */
    @Element
    @DefaultValue("B")
    private HCITrainCompositionValidity v = HCITrainCompositionValidity.B;

    public HCITrainCompositionDirection getD() {
        return d;
    }

    public List<HCITrainCompositionGR> getGR() {
        return GR;
    }

    public Boolean getR() {
        return r;
    }

    public List<HCITrainCompositionT> getT() {
        return T;
    }

    public HCITrainCompositionValidity getV() {
        return v;
    }

    public void setD(HCITrainCompositionDirection value) {
        d = value;
    }

    public void setGR(List<HCITrainCompositionGR> value) {
        GR = value;
    }

    public void setR(Boolean value) {
        r = value;
    }

    public void setT(List<HCITrainCompositionT> value) {
        T = value;
    }

    public void setV(HCITrainCompositionValidity value) {
        v = value;
    }
}
