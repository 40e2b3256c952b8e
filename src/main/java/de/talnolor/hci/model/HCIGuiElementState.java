/*
 * Three element states, each bound to a one-letter code that toString returns and that fromValue
 * maps back to the constant through a static lookup table.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration defining HCIGuiElement states : Active, Hidden, Inactive
 * 
 * 
 */
public enum HCIGuiElementState {

    @EnumValue("A")
    A("A"),
    @EnumValue("H")
    H("H"),
    @EnumValue("I")
    I("I");
    private final String value;
    private static Map<String, HCIGuiElementState> constants = new HashMap<String, HCIGuiElementState>();

    static {
        for (HCIGuiElementState c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGuiElementState(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive: "H" yields H, while "h", an unknown code or null finds
     * nothing and throws IllegalArgumentException.
     */
    public static HCIGuiElementState fromValue(String value) {
        HCIGuiElementState constant = constants.get(value);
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
