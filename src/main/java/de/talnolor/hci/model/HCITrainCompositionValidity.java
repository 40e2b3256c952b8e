/*
 * Enumerates the three codes A, B and D; fromValue turns a code string into its constant through a
 * lookup table filled at class load, and toString gives the code back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionValidity {

    @EnumValue("A")
    A("A"),
    @EnumValue("B")
    B("B"),
    @EnumValue("D")
    D("D");

    private static Map<String, HCITrainCompositionValidity> constants = new HashMap<String, HCITrainCompositionValidity>();

    static {
        for (HCITrainCompositionValidity c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCITrainCompositionValidity(String value) {
        this.value = value;
    }

    public static HCITrainCompositionValidity fromValue(String value) {
        HCITrainCompositionValidity constant = constants.get(value);
        // Codes other than A, B and D, for example "C", throw IllegalArgumentException instead of
        // returning null.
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
