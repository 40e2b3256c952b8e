/*
 * Lists reliability grades for a connection, each constant holding the string also given in its
 * @EnumValue annotation. fromValue maps such a string back to its constant through a static lookup
 * table, and toString returns the string, so the two round-trip.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionReliabilityType {

    @EnumValue("ABORTIVE")
    ABORTIVE("ABORTIVE"),
    /**
     * guaranteed reliability
     */
    @EnumValue("GUARANTEED")
    GUARANTEED("GUARANTEED"),
    /**
     * high reliability
     */
    @EnumValue("HIGH")
    HIGH("HIGH"),
    @EnumValue("LOW")
    LOW("LOW"),
    /**
     * explicit undefined reliability
     */
    @EnumValue("UNDEF")
    UNDEF("UNDEF");
    private static Map<String, HCIConnectionReliabilityType> constants = new HashMap<String, HCIConnectionReliabilityType>();

    static {
        for (HCIConnectionReliabilityType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIConnectionReliabilityType(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose string equals the argument exactly, e.g. "HIGH" gives HIGH;
     * "high", null or any unlisted text throws IllegalArgumentException carrying that value.
     */
    public static HCIConnectionReliabilityType fromValue(String value) {
        HCIConnectionReliabilityType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

}
