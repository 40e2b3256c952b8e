/*
 * Maps the six fare token mode strings to enum constants and back through a static map filled once
 * every constant exists. Here each constant's text equals its name.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIFareTokenMode
{

    @EnumValue("ADD")
    ADD("ADD"),
    @EnumValue("CHOICE")
    CHOICE("CHOICE"),
    @EnumValue("COST")
    COST("COST"),
    @EnumValue("GAIN")
    GAIN("GAIN"),
    @EnumValue("INFO")
    INFO("INFO"),
    @EnumValue("LOAD")
    LOAD("LOAD");
    /**
     * Filled by the static block below, because the enum constructor cannot refer to this static
     * field.
     */
    private static Map<String, HCIFareTokenMode> constants = new HashMap<String, HCIFareTokenMode>();

    static {
        for (HCIFareTokenMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIFareTokenMode(String value) {
        this.value = value;
    }

    /**
     * The lookup is exact and case-sensitive: fromValue("ADD") returns ADD, while "add", an
     * unknown string or null throw IllegalArgumentException with that input as the message.
     */
    public static HCIFareTokenMode fromValue(String value) {
        HCIFareTokenMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
