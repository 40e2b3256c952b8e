/*
 * Defines four single-letter constants, each paired with the same letter as a string; toString
 * emits the letter and fromValue maps a letter back through a static map.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationField {

    @EnumValue("D")
    D("D"),
    @EnumValue("I")
    I("I"),
    @EnumValue("S")
    S("S"),
    @EnumValue("V")
    V("V");

    private final String value;
    private static Map<String, HCILocationField> constants = new HashMap<String, HCILocationField>();

    static {
        for (HCILocationField c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocationField(String value) {
        this.value = value;
    }

    /**
     * Only the four uppercase letters resolve; "d", "DI" or null throws IllegalArgumentException
     * with the input as its message.
     */
    public static HCILocationField fromValue(String value) {
        HCILocationField constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
