/*
 * Enum of nine constants, each holding a string equal to its own name. The static map filled from
 * values() lets fromValue turn such a string back into the constant, and toString gives the string
 * out again.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchMatchEquivalentStopTypes {
    @EnumValue("B") B("B"), @EnumValue("CONFIG")CONFIG("CONFIG"), @EnumValue("F") F("F"), @EnumValue("H") H("H"), @EnumValue("S") S("S"), @EnumValue("SF") SF("SF"), @EnumValue("SFV") SFV("SFV"), @EnumValue("SV")SV("SV"), @EnumValue("V") V("V");
    private final String value;
    /**
     * Built in the static block because the constants must exist first, and an enum constructor
     * may not use the enum's static fields.
     */
    private static Map<String, HCIHimMatchMatchEquivalentStopTypes> constants = new HashMap<>();
    static {
        for (HCIHimMatchMatchEquivalentStopTypes c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchMatchEquivalentStopTypes(String value) {
        this.value = value;
    }

    /**
     * Matching is by exact string: "SF" returns SF, but "sf", "FS" or null is not a key, so this
     * throws IllegalArgumentException.
     */
    public static HCIHimMatchMatchEquivalentStopTypes fromValue(String value) {
        HCIHimMatchMatchEquivalentStopTypes constant = (constants).get(value);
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
