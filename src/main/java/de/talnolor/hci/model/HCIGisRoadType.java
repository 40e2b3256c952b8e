/*
 * An enum of road types, each keeping its string value. A static map from string to constant is
 * filled once when the class loads, and fromValue looks values up in it. Because toString returns
 * the same string, fromValue(x.toString()) gives back x.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCIGisRoadType.
 */
public enum HCIGisRoadType {

    @EnumValue("U")
    U("U");

    private static final Map<String, HCIGisRoadType> constants = new HashMap<String, HCIGisRoadType>();

    static {
        for (HCIGisRoadType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRoadType(String v) {
        value = v;
    }

    public static HCIGisRoadType fromValue(String v) {
        HCIGisRoadType constant = constants.get(v);
        // A string that no constant has, null included, throws an IllegalArgumentException that
        // carries the input.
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
