/*
 * Three-value enum, F, N and U, built on the same pattern. The static block fills a map from each
 * constant's code once the constants exist, and fromValue("U") returns U. Any other text,
 * including lower case or null, throws IllegalArgumentException with the rejected text as its
 * message.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneySubscriptionState {

    @EnumValue("F")
    F("F"),
    @EnumValue("N")
    N("N"),
    @EnumValue("U")
    U("U");
    private static Map<String, HCIJourneySubscriptionState> constants = new HashMap<>();
    private final String value;

    static {
        for (HCIJourneySubscriptionState c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneySubscriptionState(String value) {
        this.value = value;
    }

    public static HCIJourneySubscriptionState fromValue(String value) {
        HCIJourneySubscriptionState constant = constants.get(value);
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
