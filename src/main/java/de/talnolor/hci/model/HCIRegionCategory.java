/*
 * Maps the six region-category codes to enum constants via a map built once at class load;
 * fromValue rejects any other string and toString returns the code.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIRegionCategory {

    @EnumValue("DEF")
    DEF("DEF"),
    @EnumValue("HIM")
    HIM("HIM"),
    @EnumValue("NGR")
    NGR("NGR"),
    @EnumValue("PUR")
    PUR("PUR"),
    @EnumValue("SPR")
    SPR("SPR"),
    @EnumValue("TRF")
    TRF("TRF");
    private final String value;
    private static Map<String, HCIRegionCategory> constants = new HashMap<String, HCIRegionCategory>();

    static {
        for (HCIRegionCategory c: values()) {
            // If two constants shared a string, put would keep the later one, so each value here
            // must stay distinct.
            constants.put(c.value, c);
        }
    }

    private HCIRegionCategory(String value) {
        this.value = value;
    }

    public static HCIRegionCategory fromValue(String value) {
        HCIRegionCategory constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
