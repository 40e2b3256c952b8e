/*
 * Mutable holder pairing a list of HCIJourney objects with three integer counts, maxC, minC and
 * numC; nothing here relates the counts to the size of the list.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyFreq {

    /**
     * Starts as an empty list, so getJnyL is non-null until setJnyL replaces it; the getter hands
     * out this same list, so changes a caller makes show up here.
     */
    @Element
    private List<HCIJourney> jnyL = new ArrayList<>();

    /**
     * Like minC and numC, starts at -1 to match the annotated default.
     */
    @Element
    @DefaultValue("-1")
    private Integer maxC = -1;

    @Element
    @DefaultValue("-1")
    private Integer minC = -1;

    @Element
    @DefaultValue("-1")
    private Integer numC = -1;

    public List<HCIJourney> getJnyL() {
        return this.jnyL;
    }

    public Integer getMaxC() {
        return this.maxC;
    }

    public Integer getMinC() {
        return this.minC;
    }

    public Integer getNumC() {
        return this.numC;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    public void setMaxC(Integer maxC) {
        this.maxC = maxC;
    }

    public void setMinC(Integer minC) {
        this.minC = minC;
    }

    public void setNumC(Integer numC) {
        this.numC = numC;
    }
}
