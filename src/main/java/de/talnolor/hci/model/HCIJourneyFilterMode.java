/*
 * Maps the four filter-mode strings to constants and back: toString gives the string, and
 * fromValue looks it up in a table filled once when the enum class initializes.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyFilterMode {

    @EnumValue("BIT")
    BIT("BIT"),
    @EnumValue("EXC")
    EXC("EXC"),
    @EnumValue("INC")
    INC("INC"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    /**
     * Filled in the static block rather than the constructor, because static fields are not yet
     * set while enum constants are being constructed.
     */
    private static Map<String, HCIJourneyFilterMode> constants = new HashMap<>();

    static {
        for (HCIJourneyFilterMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyFilterMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Needs an exact, case-sensitive match; "inc" or null finds nothing and throws
     * IllegalArgumentException carrying the input.
     */
    public static HCIJourneyFilterMode fromValue(String value) {
        HCIJourneyFilterMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
