/*
 * Four display modes, each bound to a wire string equal to its name; fromValue looks a string up
 * in a static map and toString returns that same string, so fromValue(m.toString()) gives m back
 * for each mode.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIContentStyleDisplayMode {

    @EnumValue("COL")
    COL("COL"),
    @EnumValue("EXP")
    EXP("EXP"),
    @EnumValue("HIDE")
    HIDE("HIDE"),
    @EnumValue("INT")
    INT("INT");
    private final String value;
    private static Map<String, HCIContentStyleDisplayMode> constants = new HashMap<>();

    static {
        for (HCIContentStyleDisplayMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIContentStyleDisplayMode(String value) {
        this.value = value;
    }

    public static HCIContentStyleDisplayMode fromValue(String value) {
        HCIContentStyleDisplayMode constant = constants.get(value);
        // Matching is exact and case-sensitive: "EXP" resolves, while "exp" and null throw
        // IllegalArgumentException with the input as message.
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
