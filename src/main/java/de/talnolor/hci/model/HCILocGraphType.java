/*
 * Pairs two constants with strings equal to their names and converts both ways, toString giving
 * the string and fromValue reversing it through a map built at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocGraphType {

    @EnumValue("RT_CORRIDOR")
    RT_CORRIDOR("RT_CORRIDOR"),
    @EnumValue("RT_GRAPH")
    RT_GRAPH("RT_GRAPH");

    private final String value;
    /**
     * Initialized before the static block runs, so the loop below can fill it; the two strings
     * differ, so no entry is overwritten.
     */
    private static Map<String, HCILocGraphType> constants = new HashMap<String, HCILocGraphType>();

    static {
        for (HCILocGraphType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocGraphType(String value) {
        this.value = value;
    }

    public static HCILocGraphType fromValue(String value) {
        HCILocGraphType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
