/*
 * Describes a fare token by a mode from the fixed set in HCIFareTokenMode, a number and a type
 * string, all null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIFareToken {

    /**
     * mode holds an enum constant, so only the six listed modes can be stored here, or null.
     */
    @Element
    private HCIFareTokenMode mode;

    @Element
    private Integer num;

    @Element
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
