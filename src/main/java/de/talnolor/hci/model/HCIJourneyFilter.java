/*
 * Mutable holder for one journey filter: a type, a mode, a string value, a location index and a
 * meta string, each read and replaced through its own accessor, with no checks tying the fields
 * together.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIJourneyFilter {

    @Element
    private String meta;

    @Element
    private HCIJourneyFilterType type;

    /**
     * Starts at -1, the same value the annotation declares as its default.
     */
    @Element
    @DefaultValue("-1")
    private Integer locIdx = -1;

    @Element
    private String value;

    /**
     * Starts at UNDEF, matching the annotated default, so a new filter has a mode even if setMode
     * is never called; setMode(null) still clears it.
     */
    @Element
    @DefaultValue("UNDEF")
    private HCIJourneyFilterMode mode = HCIJourneyFilterMode.UNDEF;

    public Integer getLocIdx() {
        return locIdx;
    }

    public String getMeta() {
        return meta;
    }

    public HCIJourneyFilterMode getMode() {
        return mode;
    }

    public HCIJourneyFilterType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setLocIdx(Integer locIdx) {
        this.locIdx = locIdx;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public void setMode(HCIJourneyFilterMode mode) {
        this.mode = mode;
    }

    public void setType(HCIJourneyFilterType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
