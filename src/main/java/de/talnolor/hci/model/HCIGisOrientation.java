package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Direction codes plus U; lookup is exact and case-sensitive.
 */
public enum HCIGisOrientation {

    @yb3("E")
    E("E"),

    @yb3("N")
    N("N"),

    @yb3("NE")
    NE("NE"),

    @yb3("NW")
    NW("NW"),

    @yb3("S")
    S("S"),

    @yb3("SE")
    SE("SE"),

    @yb3("SW")
    SW("SW"),

    @yb3("U")
    U("U"),

    @yb3("W")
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

    public static HCIGisOrientation fromValue(String value) {
        HCIGisOrientation constant = constants.get(value);
        if (constant == null) {
            // Unknown or null input throws IllegalArgumentException.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
