/*
 * Maps the four one-letter codes H, N, S and V to enum constants and back. toString returns the
 * code, and fromValue looks it up in a map built once from values(). The lookup is exact and
 * case-sensitive: fromValue("S") returns S, while "s", an unknown code or null throws
 * IllegalArgumentException.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyStopType {

    @EnumValue("H")
    H("H"),
    @EnumValue("N")
    N("N"),
    @EnumValue("S")
    S("S"),
    @EnumValue("V")
    V("V");
    private static Map<String, HCIJourneyStopType> constants = new HashMap<>();
    private final String value;

    static {
        for (HCIJourneyStopType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyStopType(String value) {
        this.value = value;
    }

    public static HCIJourneyStopType fromValue(String value) {
        HCIJourneyStopType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return value;
    }

}
