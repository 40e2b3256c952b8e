/*
 * Converts between the string "DEFAULT" and the sole constant DEFAULT in both directions. The
 * values are indexed once in a static map, fromValue looks them up, and toString gives the string
 * back, so the two round-trip.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCIRealtimeDataSourceType.
 */
public enum HCIRealtimeDataSourceType {

    @EnumValue("DEFAULT")
    DEFAULT("DEFAULT");

    private static final Map<String, HCIRealtimeDataSourceType> constants = new HashMap<String, HCIRealtimeDataSourceType>();

    static {
        for (HCIRealtimeDataSourceType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIRealtimeDataSourceType(String v) {
        value = v;
    }

    /**
     * Any other string, or null, throws IllegalArgumentException instead of returning null.
     */
    public static HCIRealtimeDataSourceType fromValue(String v) {
        HCIRealtimeDataSourceType constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
