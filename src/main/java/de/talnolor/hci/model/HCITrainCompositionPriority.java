/*
 * Maps each of four single-letter codes to an enum constant and back: fromValue looks a code up in
 * a table built once at class load, and toString returns the code rather than the constant name.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionPriority {

    @EnumValue("G")
    G("G"),
    @EnumValue("I")
    I("I"),
    @EnumValue("N")
    N("N"),
    @EnumValue("T")
    T("T");

    private static Map<String, HCITrainCompositionPriority> constants = new HashMap<String, HCITrainCompositionPriority>();

    static {
        for (HCITrainCompositionPriority c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCITrainCompositionPriority(String value) {
        this.value = value;
    }

    public static HCITrainCompositionPriority fromValue(String value) {
        HCITrainCompositionPriority constant = constants.get(value);
        // An unknown code, a lowercase one such as "g", or null all miss the table and raise
        // IllegalArgumentException carrying the input as its message.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
