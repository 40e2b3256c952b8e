/*
 * Holds three choices, each tied to an identical wire string; a map built at class load turns
 * incoming strings into constants, and toString gives the string back for output.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Controls the information returned as part of the operator object
 * 
 */
public enum HCIGetOperatorInfo {

    @EnumValue("BASIC")
    BASIC("BASIC"),

    @EnumValue("INCLUDE_ADMIN")
    INCLUDE_ADMIN("INCLUDE_ADMIN"),

    @EnumValue("NONE")
    NONE("NONE");
    private final String value;
    private static Map<String, HCIGetOperatorInfo> constants = new HashMap<String, HCIGetOperatorInfo>();

    static {
        for (HCIGetOperatorInfo c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGetOperatorInfo(String value) {
        this.value = value;
    }

    public static HCIGetOperatorInfo fromValue(String value) {
        HCIGetOperatorInfo constant = constants.get(value);
        // A miss, including null since the map holds no null key, throws IllegalArgumentException
        // carrying the rejected text, for example basic in lower case.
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
