package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Three-letter category codes; fromValue does an exact lookup and throws IllegalArgumentException
 * on a miss, so unrecognised input is not mapped to DEF.
 */
public enum HCIRegionCategory {

    @yb3("DEF")
    DEF("DEF"),
    @yb3("HIM")
    HIM("HIM"),
    @yb3("NGR")
    NGR("NGR"),
    @yb3("PUR")
    PUR("PUR"),
    @yb3("SPR")
    SPR("SPR"),
    @yb3("TRF")
    TRF("TRF");
    private final String value;
    private static Map<String, HCIRegionCategory> constants = new HashMap<String, HCIRegionCategory>();

    static {
        for (HCIRegionCategory c: values()) {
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
