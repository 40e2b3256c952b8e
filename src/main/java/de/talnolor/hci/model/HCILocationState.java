/*
 * Two constants, F and M, each bound to the matching one-letter string; fromValue resolves strings
 * through a static map and toString returns them.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationState {

    @EnumValue("F")
    F("F"),

    @EnumValue("M")
    M("M");

    private static Map<String, HCILocationState> constants = new HashMap<String, HCILocationState>();

    static {
        HCILocationState[] values = values();
        for(HCILocationState val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationState(String value) {
        this.value = value;
    }

    /**
     * Only "F" and "M" resolve; any other input, null included, throws IllegalArgumentException
     * naming it.
     */
    public static HCILocationState fromValue(String value) {
        HCILocationState constant = constants.get(value);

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
