/*
 * Closed set of two selection variants, each tied to the wire string stored in value; fromValue
 * maps a string back to its constant and toString gives the string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionScoreGroupSelectionVariant {

    @EnumValue("CHECKBOX")
    CHECKBOX("CHECKBOX"),
    @EnumValue("RADIO")
    RADIO("RADIO");
    private final String value;
    private static Map<String, HCIConnectionScoreGroupSelectionVariant> constants = new HashMap<>();

    static {
        // The map is filled here, after all constants exist, because an enum constructor runs
        // before static fields initialise and could not reach the map yet.
        for (HCIConnectionScoreGroupSelectionVariant c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIConnectionScoreGroupSelectionVariant(String value) {
        this.value = value;
    }

    public static HCIConnectionScoreGroupSelectionVariant fromValue(String value) {
        HCIConnectionScoreGroupSelectionVariant constant = constants.get(value);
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
