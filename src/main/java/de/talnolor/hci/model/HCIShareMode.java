/*
 * Lists seven share-mode codes, each tagged with an @EnumValue string equal to its constructor
 * argument; toString returns the code, and fromValue resolves a code through a map built once at
 * class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIShareMode {

    @EnumValue("ICAL")
    ICAL("ICAL"),
    @EnumValue("LINK")
    LINK("LINK"),
    @EnumValue("MAIL")
    MAIL("MAIL"),
    @EnumValue("SMS")
    SMS("SMS"),
    @EnumValue("TEXT")
    TEXT("TEXT"),
    @EnumValue("TEXT_CAL")
    TEXT_CAL("TEXT_CAL"),
    @EnumValue("TEXT_SMS")
    TEXT_SMS("TEXT_SMS");
    private final String value;
    private static Map<String, HCIShareMode> constants = new HashMap<String, HCIShareMode>();

    static {
        // Runs after all constants exist, so values() returns all seven and the map holds one
        // entry per code.
        for (HCIShareMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIShareMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Needs an exact match: fromValue("TEXT_SMS") returns TEXT_SMS, while "TEXT-SMS" or null finds
     * no entry and throws IllegalArgumentException.
     */
    public static HCIShareMode fromValue(String value) {
        HCIShareMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
