/*
 * Maps between the wire strings "ALL" and "OFF" and the enum constants. A static map filled from
 * values() at class initialization serves lookups, and toString returns the wire string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Alle Journeys oder alle verwerfen
 * <p/>
 * <p>Java-Klasse für HCIAffJnyMode.
 */
public enum HCIAffJnyMode {

    /**
     * Alle Journeys werden akzeptiert
     */
    @EnumValue("ALL")
    ALL("ALL"),
    /**
     * Alle Journeys werden verworfen
     */
    @EnumValue("OFF")
    OFF("OFF");
    private static Map<String, HCIAffJnyMode> constants = new HashMap<String, HCIAffJnyMode>();

    static {
        for (HCIAffJnyMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIAffJnyMode(String v) {
        value = v;
    }

    public static HCIAffJnyMode fromValue(String v) {
        // An unknown or null string finds no entry, so the call throws IllegalArgumentException
        // carrying that string.
        HCIAffJnyMode constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
