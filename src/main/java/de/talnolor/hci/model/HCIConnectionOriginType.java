/*
 * Enumerates the kinds of call a connection result can come from, each constant carrying the same
 * string as its @EnumValue annotation. A static map built from those strings lets fromValue turn
 * text back into a constant, and toString returns that text.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionOriginType {

    /**
     * The first call
     */
    @EnumValue("INITIAL")
    INITIAL("INITIAL"),

    /**
     * A retry call with doubled search radius
     */
    @EnumValue("RETRY_DOUBLE_RADIUS")
    RETRY_DOUBLE_RADIUS("RETRY_DOUBLE_RADIUS"),

    @EnumValue("RETRY_PRESELECTION_NEW_RADIUS")
    RETRY_PRESELECTION_NEW_RADIUS("RETRY_PRESELECTION_NEW_RADIUS"),

    @EnumValue("RETRY_SHARP")
    RETRY_SHARP("RETRY_SHARP"),

    @EnumValue("RETRY_UNSHARP")
    RETRY_UNSHARP("RETRY_UNSHARP"),

    @EnumValue("RETRY_UNSHARP_NEW_RADIUS")
    RETRY_UNSHARP_NEW_RADIUS("RETRY_UNSHARP_NEW_RADIUS");
    /**
     * Filled once in the static block below; the strings are all distinct, so each maps to exactly
     * one constant.
     */
    private static Map<String, HCIConnectionOriginType> constants = new HashMap<String, HCIConnectionOriginType>();

    static {
        for (HCIConnectionOriginType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIConnectionOriginType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup: "RETRY_SHARP" gives RETRY_SHARP, while null or any unlisted
     * string throws IllegalArgumentException.
     */
    public static HCIConnectionOriginType fromValue(String value) {
        HCIConnectionOriginType constant = constants.get(value);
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
