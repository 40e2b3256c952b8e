/*
 * Maps four wire strings to enum constants and back: fromValue looks a string up in a table built
 * once at class load, and toString returns the constant's string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITimeDisplayMode {
    @EnumValue("ABS")
    ABS("ABS"),
    @EnumValue("CNT")
    CNT("CNT"),
    @EnumValue("DLT")
    DLT("DLT"),
    @EnumValue("HIDE")
    HIDE("HIDE");
    
    private static Map<String, HCITimeDisplayMode> constants;
    private final String value;

    static {
        // values() is already filled here, because enum constants are created before this static
        // block runs.
        constants = new HashMap();
        for (HCITimeDisplayMode mode : values()) {
            constants.put(mode.value, mode);
        }
    }

    private HCITimeDisplayMode(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive: "DLT" yields DLT, while "dlt" or null throws
     * IllegalArgumentException carrying the input.
     */
    public static HCITimeDisplayMode fromValue(String s) {
        HCITimeDisplayMode mode = constants.get(s);
        if (mode != null) {
            return mode;
        }
        throw new IllegalArgumentException(s);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
