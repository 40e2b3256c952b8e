/*
 * Converts between the two reachability-mode codes and their constants; toString returns the code,
 * and fromValue looks it up in a map filled once when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReachabilityMode {

    /**
     * Using INDIVIDUAL traffic only
     * 
     */
    @EnumValue("IV")
    IV("IV"),

    /**
     * Using PUBLIC transport only
     * 
     */
    @EnumValue("PT")
    PT("PT");
    private final String value;
    /**
     * Keyed by code; the two codes differ, so neither put overwrites the other.
     */
    private static Map<String, HCIReachabilityMode> constants = new HashMap<String, HCIReachabilityMode>();

    static {
        for (HCIReachabilityMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReachabilityMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * For null, HashMap.get returns null, so the method throws rather than returning null.
     */
    public static HCIReachabilityMode fromValue(String value) {
        HCIReachabilityMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
