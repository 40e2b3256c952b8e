/*
 * Enum of three list modes, each tied to a string equal to its constant name, with a lookup from
 * that string back to the constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchLineListMode {
    @EnumValue("ALL") ALL("ALL"), @EnumValue("LINES")LINES("LINES"), @EnumValue("NOLINES") NOLINES("NOLINES");
    private final String value;
    /**
     * Filled in the static block once all constants exist, because an enum constructor may not
     * read the enum's static fields.
     */
    private static Map<String, HCIHimMatchLineListMode> constants = new HashMap<>();
    static {
        for (HCIHimMatchLineListMode c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchLineListMode(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: "LINES" gives LINES, while "lines", null or any
     * unlisted string throws IllegalArgumentException.
     */
    public static HCIHimMatchLineListMode fromValue(String value) {
        HCIHimMatchLineListMode constant = (constants).get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
