package de.talnolor.hci.model;

import haf.bl0;

/**
 * Location query filter.
 */
public class HCILocationFilter {

    @bl0
    private HCILocationFilterMode mode;
    @bl0
    private HCILocationNGrammFilter ngramm;
    @bl0
    private HCILocationFilterType type;
    @bl0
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

    /**
     * The string is stored unparsed. Any format depends on the filter type chosen.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
