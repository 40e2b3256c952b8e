/*
 * Enum of four region modes, each paired with a string equal to its own name. A static map built
 * from values() resolves that string back to the constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchMatchEquivalentRegionMode {
    @EnumValue("CONFIG") CONFIG("CONFIG"),
    @EnumValue("EQUIVALENTS") EQUIVALENTS("EQUIVALENTS"),
    @EnumValue("MASTS") MASTS("MASTS"),
    @EnumValue("NONE") NONE("NONE");
    private final String value;
    /**
     * Filled in the static block after the four constants are built, since the enum constructor
     * cannot reach this static field.
     */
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
     * Lookup is exact: "MASTS" gives MASTS, while "masts" or null throws IllegalArgumentException
     * carrying the given value.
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
