/*
 * Turns the one-letter in/out codes into enum constants and back, using a code-to-constant table
 * filled once when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * In/out setting
 */

public enum HCIInOutMode {

    /**
     * Both
     */
    @EnumValue("B")
    B("B"),

    /**
     * In (only)
     */
    @EnumValue("I")
    I("I"),

    @EnumValue("N")
    N("N"),

    /**
     * Out (only)
     */
    @EnumValue("O")
    O("O");
    private final String value;
    private static Map<String, HCIInOutMode> constants = new HashMap<String, HCIInOutMode>();

    /**
     * Enum constants are created before any other static initializer runs, so values() here
     * already returns all four of them.
     */
    static
    {
        HCIInOutMode[] modes = values();
        for (HCIInOutMode inOutMode : modes) {
            constants.put(inOutMode.value, inOutMode);
        }
    }

    private HCIInOutMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Any code not in the table, such as a lowercase "b" or null, throws IllegalArgumentException
     * carrying the given value.
     */
    public static HCIInOutMode fromValue(String value) {
        HCIInOutMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
