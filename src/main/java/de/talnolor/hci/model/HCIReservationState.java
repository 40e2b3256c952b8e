package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Same five strings as HCIReservationRecommendation, but a separate type; values do not convert
 * between them without going through the string.
 */
public enum HCIReservationState {

    @yb3("B")
    B("B"),
    @yb3("F")
    F("F"),
    @yb3("N")
    N("N"),
    @yb3("S")
    S("S"),
    @yb3("U")
    U("U");
    private final String value;
    private static Map<String, HCIReservationState> constants = new HashMap<String, HCIReservationState>();

    static {
        for (HCIReservationState c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReservationState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact match only; any other string, including null, throws IllegalArgumentException.
     */
    public static HCIReservationState fromValue(String value) {
        HCIReservationState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
