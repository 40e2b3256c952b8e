/*
 * Two-value mode, INOUT or NONE, whose code strings are what toString returns and what fromValue
 * accepts.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchEntryExitMode {

    @EnumValue("INOUT")
    INOUT("INOUT"),
    @EnumValue("NONE")
    NONE("NONE");
    private final String value;
    private static Map<String, HCIHimMatchEntryExitMode> constants = new HashMap<String, HCIHimMatchEntryExitMode>();

    static {
        for (HCIHimMatchEntryExitMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchEntryExitMode(String value) {
        this.value = value;
    }

    /**
     * Resolves through the static map; a value outside the two codes, such as "inout" or null,
     * throws IllegalArgumentException instead of returning a default.
     */
    public static HCIHimMatchEntryExitMode fromValue(String value) {
        HCIHimMatchEntryExitMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
