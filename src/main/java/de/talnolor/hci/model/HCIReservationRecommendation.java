package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * The wire strings equal the constant names; toString returns the wire string, so it matches
 * name() only while they stay equal.
 */
public enum HCIReservationRecommendation {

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
    private static Map<String, HCIReservationRecommendation> constants = new HashMap<String, HCIReservationRecommendation>();

    static {
        for (HCIReservationRecommendation c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReservationRecommendation(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case sensitive: "b" or null throws IllegalArgumentException; only the
     * five listed strings succeed.
     */
    public static HCIReservationRecommendation fromValue(String value) {
        HCIReservationRecommendation constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
