package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * The string values are short codes plus CONFIG. Each constant's value equals its name, so
 * renaming a constant means changing its annotation and value together.
 */
public enum HCIHimMatchMatchEquivalentStopTypes {
    @yb3("B") B("B"), @yb3("CONFIG")CONFIG("CONFIG"), @yb3("F") F("F"), @yb3("H") H("H"), @yb3("S") S("S"), @yb3("SF") SF("SF"), @yb3("SFV") SFV("SFV"), @yb3("SV")SV("SV"), @yb3("V") V("V");
    private final String value;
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
     * Looks up exactly the stored code. "sf" or an unlisted code throws IllegalArgumentException
     * rather than returning null.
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
