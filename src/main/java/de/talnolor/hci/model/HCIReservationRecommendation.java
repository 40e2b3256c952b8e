/*
 * Maps five one-letter strings to enum constants and back: toString gives a constant's string, and
 * fromValue finds the constant through a map built once by the static block.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReservationRecommendation {

    @EnumValue("B")
    B("B"),
    @EnumValue("F")
    F("F"),
    @EnumValue("N")
    N("N"),
    @EnumValue("S")
    S("S"),
    @EnumValue("U")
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
     * The lookup is exact and case-sensitive. fromValue("F") returns F, while fromValue("f") or
     * fromValue(null) finds no entry and throws IllegalArgumentException with the input as its
     * message.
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
