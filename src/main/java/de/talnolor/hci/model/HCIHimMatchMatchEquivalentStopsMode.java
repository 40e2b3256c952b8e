/*
 * Enum of five stop modes, each carrying a string identical to its name. fromValue maps that
 * string back to the constant through a static map, and toString returns it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchMatchEquivalentStopsMode {
    @EnumValue("ALWAYS") ALWAYS("ALWAYS"), @EnumValue("CONFIG")CONFIG("CONFIG"), @EnumValue("NEVER") NEVER("NEVER"), @EnumValue("NOT_MATCHED") NOT_MATCHED("NOT_MATCHED"), @EnumValue("NO_STOP")NO_STOP("NO_STOP");
    private final String value;
    /**
     * Populated in the static block after construction of all five constants, since enum
     * constructors cannot touch static fields.
     */
    private static Map<String, HCIHimMatchMatchEquivalentStopsMode> constants = new HashMap<>();
    static {
        for (HCIHimMatchMatchEquivalentStopsMode c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchMatchEquivalentStopsMode(String value) {
        this.value = value;
    }

    /**
     * Keys must match exactly, underscore included: "NOT_MATCHED" works, while "NOT MATCHED",
     * "not_matched" or null throws IllegalArgumentException.
     */
    public static HCIHimMatchMatchEquivalentStopsMode fromValue(String value) {
        HCIHimMatchMatchEquivalentStopsMode constant = (constants).get(value);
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
