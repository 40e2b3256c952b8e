/*
 * Holds the same five letters as HCIReservationRecommendation, but as a separate type, so one
 * cannot be assigned to the other. Converting between them takes fromValue(x.toString()).
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReservationState {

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
    private static Map<String, HCIReservationState> constants = new HashMap<String, HCIReservationState>();

    static {
        // Each key equals its constant's name, so fromValue and valueOf accept the same strings.
        // For null, fromValue throws IllegalArgumentException, while valueOf throws
        // NullPointerException.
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

    public static HCIReservationState fromValue(String value) {
        HCIReservationState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
