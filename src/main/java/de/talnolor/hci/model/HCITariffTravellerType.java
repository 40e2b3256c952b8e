/*
 * Maps the seven traveler type strings onto enum constants for parsing, and back to strings for
 * output. fromValue reads a map built once in the static initializer and throws on anything
 * unknown.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffTravellerType enum
 * <p>
 * <p>Allowed values:
 * <ul>
 * <li>ADULT
 * <li>BIKE
 * <li>CHILD
 * <li>DISABLED
 * <li>GROUP
 * <li>SENIOR
 * <li>YOUTH
 * </ul>
 */
public enum HCITariffTravellerType {
    @EnumValue("ADULT")
    ADULT("ADULT"), @EnumValue("BIKE")
    BIKE("BIKE"), @EnumValue("CHILD")
    CHILD("CHILD"), @EnumValue("DISABLED")
    DISABLED("DISABLED"), @EnumValue("GROUP")
    GROUP("GROUP"), @EnumValue("SENIOR")
    SENIOR("SENIOR"), @EnumValue("YOUTH")
    YOUTH("YOUTH");
    private final String value;
    private static Map<String, HCITariffTravellerType> constants = new HashMap<String, HCITariffTravellerType>();

    static {
        for (HCITariffTravellerType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffTravellerType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Unlike valueOf, which throws NullPointerException for null, this reports null and unknown
     * text alike as IllegalArgumentException. For example, fromValue("BIKE") returns BIKE, but
     * fromValue("Bike") throws.
     */
    public static HCITariffTravellerType fromValue(String value) {
        HCITariffTravellerType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
