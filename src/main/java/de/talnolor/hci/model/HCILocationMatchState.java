/*
 * Five match states, each tied to a one-letter wire string; the static map filled from values()
 * backs fromValue, and toString returns the same string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationMatchState {

    @EnumValue("F")
    F("F"),

    @EnumValue("I")
    I("I"),

    @EnumValue("L")
    L("L"),

    @EnumValue("M")
    M("M"),

    @EnumValue("U")
    U("U");

    private static Map<String, HCILocationMatchState> constants = new HashMap<String, HCILocationMatchState>();

    static {
        HCILocationMatchState[] values = values();
        for(HCILocationMatchState val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationMatchState(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose string equals the argument exactly, e.g. "M" gives M; "m", null
     * or any other string throws IllegalArgumentException.
     */
    public static HCILocationMatchState fromValue(String value) {
        HCILocationMatchState constant = constants.get(value);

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
