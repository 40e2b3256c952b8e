package de.talnolor.hci.model;

import haf.bl0;

/**
 * All three fields have no default and are null until set.
 */
public class HCIFareToken {

    /**
     * Parsed through HCIFareTokenMode; an unrecognised mode string fails with
     * IllegalArgumentException in fromValue.
     */
    @bl0
    private HCIFareTokenMode mode;

    @bl0
    private Integer num;

    @bl0
    private String type;

    public HCIFareTokenMode getMode() {
        return mode;
    }

    public Integer getNum() {
        return num;
    }

    public String getType() {
        return type;
    }

    public void setMode(HCIFareTokenMode mode) {
        this.mode = mode;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

}
