/*
 * Holds the four parts of one filter as independent fields: an HCILocationFilterMode, an
 * HCILocationFilterType, a string value and a nested HCILocationNGrammFilter, each with a plain
 * getter and setter and all starting null, as none has an initializer.
 */
package de.talnolor.hci.model;

import haf.Element;

/**
 * Location query filter.
 */
public class HCILocationFilter {

    @Element
    private HCILocationFilterMode mode;
    @Element
    private HCILocationNGrammFilter ngramm;
    @Element
    private HCILocationFilterType type;
    /**
     * Kept as a raw string; nothing here checks it against the chosen type or mode.
     */
    @Element
    private String value;

    public HCILocationFilterMode getMode() {
        return mode;
    }

    public void setMode(HCILocationFilterMode value) {
        this.mode = value;
    }

    public HCILocationNGrammFilter getNgramm() {
        return ngramm;
    }

    public void setNgramm(HCILocationNGrammFilter value) {
        this.ngramm = value;
    }

    public HCILocationFilterType getType() {
        return type;
    }

    public void setType(HCILocationFilterType value) {
        this.type = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
