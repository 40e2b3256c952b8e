/*
 * Parses and prints the six single-letter profile type codes through a table filled at class load.
 * Because toString returns the code, fromValue(x.toString()) gives back x.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffTravellerProfileType enum
 * <p>
 * <p>Traveler profile type
 * <p>Values:
 * <ul>
 * <li>B
 * <li>E
 * <li>K
 * <li>R
 * <li>S
 * <li>Y
 * </ul>
 */
public enum HCITariffTravellerProfileType {
    @EnumValue("B")
    B("B"), @EnumValue("E")
    E("E"), @EnumValue("K")
    K("K"), @EnumValue("R")
    R("R"), @EnumValue("S")
    S("S"), @EnumValue("Y")
    Y("Y");
    private final String value;
    private static Map<String, HCITariffTravellerProfileType> constants = new HashMap<String, HCITariffTravellerProfileType>();

    static {
        for (HCITariffTravellerProfileType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffTravellerProfileType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCITariffTravellerProfileType fromValue(String value) {
        HCITariffTravellerProfileType constant = constants.get(value);
        if (constant == null) {
            // HashMap.get returns null both for a missing key and for a null argument, so both "A"
            // and null throw here, with the input as the message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
