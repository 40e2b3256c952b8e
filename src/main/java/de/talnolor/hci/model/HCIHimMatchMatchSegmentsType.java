/*
 * Enum of four segment types, each bound to a string equal to its name. A static map built from
 * values() backs fromValue, and toString returns the bound string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchMatchSegmentsType {
    @EnumValue("ALL") ALL("ALL"),
    @EnumValue("CONFIG") CONFIG("CONFIG"),
    @EnumValue("IGNORE") IGNORE("IGNORE"),
    @EnumValue("INTERSECTION") INTERSECTION("INTERSECTION");
    private final String value;
    /**
     * Filled only after every constant is constructed, in the static block, because the enum
     * constructor may not access it.
     */
    private static Map<String, HCIHimMatchMatchSegmentsType> constants = new HashMap<>();
    static {
        for (HCIHimMatchMatchSegmentsType c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchMatchSegmentsType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive exact match: "INTERSECTION" yields INTERSECTION, while "Intersection" or null
     * throws IllegalArgumentException.
     */
    public static HCIHimMatchMatchSegmentsType fromValue(String value) {
        HCIHimMatchMatchSegmentsType constant = (constants).get(value);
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
