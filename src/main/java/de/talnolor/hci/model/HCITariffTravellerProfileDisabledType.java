/*
 * Translates the two codes "NH" and "WH" to and from enum constants, using a map filled once at
 * class load for parsing and the stored string for toString.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffTravellerProfileDisabledType enum
 * <p>
 * <p>Traveler type with disability
 * <p>Values:
 * <ul>
 * <li>NH
 * <li>WH
 * </ul>
 */
public enum HCITariffTravellerProfileDisabledType {
    @EnumValue("NH")
    NH("NH"), @EnumValue("WH")
    WH("WH");
    private final String value;
    /**
     * Holds one entry per constant; a second constant sharing a code would overwrite the first.
     */
    private static Map<String, HCITariffTravellerProfileDisabledType> constants = new HashMap<String, HCITariffTravellerProfileDisabledType>();

    static {
        for (HCITariffTravellerProfileDisabledType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffTravellerProfileDisabledType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCITariffTravellerProfileDisabledType fromValue(String value) {
        HCITariffTravellerProfileDisabledType constant = constants.get(value);
        if (constant == null) {
            // Lookup is exact and case-sensitive, so "nh" or null ends here.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
