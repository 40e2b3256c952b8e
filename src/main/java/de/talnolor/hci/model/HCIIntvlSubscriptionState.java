/*
 * Maps the one-letter state codes of an interval subscription to constants and back: fromValue
 * resolves a code through a table built at class load, and toString returns the stored code.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * State of an interval subscription
 */

public enum HCIIntvlSubscriptionState {

    /**
     * Failure
     */
    @EnumValue("F")
    F("F"),

    @EnumValue("N")
    N("N"),

    /**
     * Pending
     */
    @EnumValue("P")
    P("P"),

    /**
     * Unknown
     */
    @EnumValue("U")
    U("U");
    private final String value;
    /**
     * Keyed by each constant's code; the four codes are distinct, so every constant gets its own
     * entry.
     */
    private static Map<String, HCIIntvlSubscriptionState> constants = new HashMap<String, HCIIntvlSubscriptionState>();

    static
    {
        HCIIntvlSubscriptionState[] states = values();
        for (HCIIntvlSubscriptionState intvlSubscriptionState : states) {
            constants.put(intvlSubscriptionState.value, intvlSubscriptionState);
        }
    }

    private HCIIntvlSubscriptionState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * For example, "P" returns P, while "X" finds no entry and throws IllegalArgumentException
     * with "X" as its message.
     */
    public static HCIIntvlSubscriptionState fromValue(String value) {
        HCIIntvlSubscriptionState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
