/*
 * Maps four constants to identical strings both ways: toString returns a constant's string, and
 * fromValue finds the constant through a static map filled once from values().
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILineJourneyMode {

    @EnumValue("ALL")
    ALL("ALL"),
    @EnumValue("OFF")
    OFF("OFF"),
    @EnumValue("REP")
    REP("REP"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF");

    private final String value;
    private static Map<String, HCILineJourneyMode> constants = new HashMap<String, HCILineJourneyMode>();

    static {
        for (HCILineJourneyMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILineJourneyMode(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "OFF" gives OFF, but "off", an unknown string or null
     * throws IllegalArgumentException.
     */
    public static HCILineJourneyMode fromValue(String value) {
        HCILineJourneyMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
