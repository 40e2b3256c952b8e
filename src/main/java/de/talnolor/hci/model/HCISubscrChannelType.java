/*
 * Converts between channel strings and the two constants ANDROID and UNDEF. A static map built
 * from values() resolves strings in fromValue, and toString returns the string, so each constant
 * round-trips.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCISubscrChannelType.
 */
public enum HCISubscrChannelType {

    @EnumValue("ANDROID")
    ANDROID("ANDROID"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF");

    private static final Map<String, HCISubscrChannelType> constants = new HashMap<String, HCISubscrChannelType>();

    static {
        for (HCISubscrChannelType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrChannelType(String v) {
        value = v;
    }

    /**
     * The lookup is exact and case-sensitive, so "android" or null throws IllegalArgumentException
     * rather than falling back to UNDEF.
     */
    public static HCISubscrChannelType fromValue(String v) {
        HCISubscrChannelType constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
