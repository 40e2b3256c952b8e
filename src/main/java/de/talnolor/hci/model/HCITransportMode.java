/*
 * Lists four modes, BIKE, CAR, UNDEF and WALK, each carrying its own name as its string; fromValue
 * finds a constant by that string in a table filled at class load, and toString returns it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITransportMode {

    @EnumValue("BIKE")
    BIKE("BIKE"),
    @EnumValue("CAR")
    CAR("CAR"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF"),
    @EnumValue("WALK")
    WALK("WALK");

    private static Map<String, HCITransportMode> constants = new HashMap<String, HCITransportMode>();

    static {
        for (HCITransportMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCITransportMode(String value) {
        this.value = value;
    }

    public static HCITransportMode fromValue(String value) {
        HCITransportMode constant = constants.get(value);
        // Matching is exact and case-sensitive, so "walk" or " WALK" throws
        // IllegalArgumentException.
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
