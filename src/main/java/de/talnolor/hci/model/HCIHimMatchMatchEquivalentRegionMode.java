package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps wire strings to constants; toString returns the same string, so fromValue(x.toString())
 * gives back x.
 */
public enum HCIHimMatchMatchEquivalentRegionMode {
    @yb3("CONFIG") CONFIG("CONFIG"),
    @yb3("EQUIVALENTS") EQUIVALENTS("EQUIVALENTS"),
    @yb3("MASTS") MASTS("MASTS"),
    @yb3("NONE") NONE("NONE");
    private final String value;
    private static Map<String, HCIHimMatchMatchEquivalentRegionMode> constants = new HashMap<>();
    static {
        for (HCIHimMatchMatchEquivalentRegionMode c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchMatchEquivalentRegionMode(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive exact match; an unknown value throws IllegalArgumentException with that value
     * as the message.
     */
    public static HCIHimMatchMatchEquivalentRegionMode fromValue(String value) {
        HCIHimMatchMatchEquivalentRegionMode constant = (constants).get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
