/*
 * Defines two constants whose strings equal their names, converting to the string with toString
 * and back with fromValue, which reads a map populated once from values().
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationDataType {

    @EnumValue("ARR")
    ARR("ARR"),
    @EnumValue("DEP")
    DEP("DEP");

    private final String value;
    private static Map<String, HCILocationDataType> constants = new HashMap<String, HCILocationDataType>();

    static {
        for (HCILocationDataType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocationDataType(String value) {
        this.value = value;
    }

    /**
     * Returns the matching constant for "ARR" or "DEP" exactly; anything else, including null,
     * throws IllegalArgumentException.
     */
    public static HCILocationDataType fromValue(String value) {
        HCILocationDataType constant = constants.get(value);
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
