/*
 * Enumerates five constants, CALCULATED, CORRECTED, MANUAL, PROGNOSED and REPORTED, each with an
 * identical string; toString emits that string, and fromValue maps it back through a static table.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyProgType {

    @EnumValue("CALCULATED")
    CALCULATED("CALCULATED"),
    @EnumValue("CORRECTED")
    CORRECTED("CORRECTED"),
    @EnumValue("MANUAL")
    MANUAL("MANUAL"),
    @EnumValue("PROGNOSED")
    PROGNOSED("PROGNOSED"),
    @EnumValue("REPORTED")
    REPORTED("REPORTED");
    private final String value;
    /**
     * Filled once in the static block; since each string is distinct, the map ends with exactly
     * five entries.
     */
    private static Map<String, HCIJourneyProgType> constants = new HashMap<>();

    static {
        for (HCIJourneyProgType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyProgType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * A lookup miss, such as mixed-case "Manual", throws IllegalArgumentException with the
     * unmatched value rather than returning null or a fallback.
     */
    public static HCIJourneyProgType fromValue(String value) {
        HCIJourneyProgType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
