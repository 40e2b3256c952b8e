/*
 * Converts between the three change-time profile wire strings and their enum constants. A HashMap
 * is filled from values() at class initialization, and toString returns the wire value, so
 * fromValue(c.toString()) gives back c.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Einige vordefinierte Umsteigezeitprofile.
 * <p/>
 * <p>Java-Klasse für HCIChangeTimeProfile.
 */
public enum HCIChangeTimeProfile {

    /**
     * Maximale Umsteigezeiten
     */
    @EnumValue("COZY")
    COZY("COZY"),
    /**
     * Langsamere Umsteigezeiten.
     */
    @EnumValue("SLOW")
    SLOW("SLOW"),
    /**
     * Minimale Umsteigezeiten
     */
    @EnumValue("STD")
    STD("STD");
    private static Map<String, HCIChangeTimeProfile> constants = new HashMap<String, HCIChangeTimeProfile>();

    static {
        for (HCIChangeTimeProfile c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIChangeTimeProfile(String v) {
        value = v;
    }

    public static HCIChangeTimeProfile fromValue(String v) {
        // A string that is not exactly one of the three values, null included, throws
        // IllegalArgumentException with that string as its message.
        HCIChangeTimeProfile constant = constants.get(v);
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
