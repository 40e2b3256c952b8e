/*
 * Seven view modes, each bound to a two-letter wire string equal to its name; a static map built
 * from values() lets fromValue find a constant and toString returns the string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationViewMode {

    @EnumValue("LI")
    LI("LI"),

    @EnumValue("LO")
    LO("LO"),

    @EnumValue("NI")
    NI("NI"),

    @EnumValue("PO")
    PO("PO"),

    @EnumValue("SB")
    SB("SB"),

    @EnumValue("SI")
    SI("SI"),

    @EnumValue("TI")
    TI("TI");

    private static Map<String, HCILocationViewMode> constants = new HashMap<String, HCILocationViewMode>();

    static {
        HCILocationViewMode[] values = values();
        for(HCILocationViewMode val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationViewMode(String value) {
        this.value = value;
    }

    /**
     * A lowercase or unknown code such as "li" is not a key and throws IllegalArgumentException;
     * callers that want a fallback must catch it.
     */
    public static HCILocationViewMode fromValue(String value) {
        HCILocationViewMode constant = constants.get(value);

        if(constant == null) {
            throw new IllegalArgumentException(value);
        }

        return constant;
    }

    @Override
    public String toString() {
        return value;
    }

}
