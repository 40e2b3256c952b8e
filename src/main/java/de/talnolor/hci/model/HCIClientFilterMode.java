/*
 * Holds the two filter modes EXC and INC with a string round trip; HCIClientFilterOption uses INC
 * as its default mode.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientFilterMode {

    @EnumValue("EXC")
    EXC("EXC"),
    @EnumValue("INC")
    INC("INC");
    private final String value;
    private static Map<String, HCIClientFilterMode> constants = new HashMap<String, HCIClientFilterMode>();

    static {
        for (HCIClientFilterMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIClientFilterMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Unknown codes such as "inc" or null raise IllegalArgumentException instead of returning
     * null, so callers never get a null mode from here.
     */
    public static HCIClientFilterMode fromValue(String value) {
        HCIClientFilterMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
