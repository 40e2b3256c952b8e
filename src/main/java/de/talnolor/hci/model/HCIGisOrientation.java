/*
 * Lists nine orientation codes, each with a wire string identical to its name; fromValue parses
 * through a map built once at class load, and toString writes the string back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisOrientation {

    @EnumValue("E")
    E("E"),

    @EnumValue("N")
    N("N"),

    @EnumValue("NE")
    NE("NE"),

    @EnumValue("NW")
    NW("NW"),

    @EnumValue("S")
    S("S"),

    @EnumValue("SE")
    SE("SE"),

    @EnumValue("SW")
    SW("SW"),

    @EnumValue("U")
    U("U"),

    @EnumValue("W")
    W("W");
    private final String value;
    private static Map<String, HCIGisOrientation> constants = new HashMap<String, HCIGisOrientation>();

    static {
        for (HCIGisOrientation c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGisOrientation(String value) {
        this.value = value;
    }

    /**
     * Returns the constant for an exact match such as NE; ne, a spaced N E, or null throws
     * IllegalArgumentException with the value as its message.
     */
    public static HCIGisOrientation fromValue(String value) {
        HCIGisOrientation constant = constants.get(value);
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
