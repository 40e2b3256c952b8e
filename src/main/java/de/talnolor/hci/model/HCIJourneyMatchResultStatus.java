/*
 * Two-value status, LIMIT_EXCEEDED or OK, turned into its string by toString and back by
 * fromValue, which reads a table built when the class initializes.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum  HCIJourneyMatchResultStatus {

    @EnumValue("LIMIT_EXCEEDED")
    LIMIT_EXCEEDED("LIMIT_EXCEEDED"),
    @EnumValue("OK")
    OK("OK");
    private final String value;
    /**
     * Built once in the static block below, after both constants exist, and holds exactly two
     * entries.
     */
    private static Map<String, HCIJourneyMatchResultStatus> constants = new HashMap<>();

    static {
        for (HCIJourneyMatchResultStatus c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyMatchResultStatus(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Any string other than "LIMIT_EXCEEDED" or "OK", matched exactly, throws
     * IllegalArgumentException instead of returning null.
     */
    public static HCIJourneyMatchResultStatus fromValue(String value) {
        HCIJourneyMatchResultStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
