/*
 * Maps combine-mode strings to constants and back; unlike the constant names, four of the strings
 * use hyphens, so the constant EXACT_LW has the string "EXACT-LW".
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyMatchCombineMode {

    @EnumValue("EXACT-LW")
    EXACT_LW("EXACT-LW"),
    @EnumValue("LW")
    LW("LW"),
    @EnumValue("LW-TIME")
    LW_TIME("LW-TIME"),
    @EnumValue("NONE")
    NONE("NONE"),
    @EnumValue("VW-LW")
    VW_LW("VW-LW"),
    @EnumValue("VW-RI")
    VW_RI("VW-RI");
    private final String value;
    /**
     * Keyed by the hyphenated strings, so fromValue("LW-TIME") returns LW_TIME while
     * fromValue("LW_TIME") throws; valueOf accepts only the underscored form.
     */
    private static Map<String, HCIJourneyMatchCombineMode> constants = new HashMap<>();

    static {
        for (HCIJourneyMatchCombineMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyMatchCombineMode(String value) {
        this.value = value;
    }

    /**
     * Returns the hyphenated string, so writing toString and reading back with fromValue
     * round-trips, while name() does not for those four constants.
     */
    public String toString() {
        return this.value;
    }

    public static HCIJourneyMatchCombineMode fromValue(String value) {
        HCIJourneyMatchCombineMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
