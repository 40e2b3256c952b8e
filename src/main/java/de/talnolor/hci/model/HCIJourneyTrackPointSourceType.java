/*
 * Maps the exact strings naming a track point's source to enum constants and back. A lookup map is
 * filled once from values() when the class loads, fromValue reads that map, and toString returns
 * the same string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyTrackPointSourceType {

    @EnumValue("BEACON")
    BEACON("BEACON"),

    @EnumValue("GPS")
    GPS("GPS"),

    @EnumValue("MOBILE")
    MOBILE("MOBILE");
    private final static Map<String, HCIJourneyTrackPointSourceType> CONSTANTS = new HashMap<String, HCIJourneyTrackPointSourceType>();

    static {
        for (HCIJourneyTrackPointSourceType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCIJourneyTrackPointSourceType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * The match is exact and case-sensitive, so "GPS" returns GPS, while "gps" or null throws
     * IllegalArgumentException.
     */
    public static HCIJourneyTrackPointSourceType fromValue(String value) {
        HCIJourneyTrackPointSourceType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
