/*
 * Ties each of four constants to a one-letter wire string; a map built in the static block lets
 * fromValue resolve strings, and toString returns the string so the two calls round-trip.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationMCPType {

    @EnumValue("A")
    A("A"),

    @EnumValue("P")
    P("P"),

    @EnumValue("U")
    U("U"),

    @EnumValue("V")
    V("V");

    /**
     * Declared before the static block so it exists when the block fills it; enum constants are
     * created first, so values() is complete there.
     */
    private static Map<String, HCILocationMCPType> constants = new HashMap<String, HCILocationMCPType>();

    static {
        HCILocationMCPType[] values = values();
        for(HCILocationMCPType val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationMCPType(String value) {
        this.value = value;
    }

    public static HCILocationMCPType fromValue(String value) {
        HCILocationMCPType constant = constants.get(value);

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
