/*
 * A two-valued enum, FIRST and SECOND, in which each constant stores its own string for toString()
 * and for the lookup table that fromValue() reads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffComfortClass {
    @EnumValue("FIRST")
    FIRST("FIRST"),
    @EnumValue("SECOND")
    SECOND("SECOND");
    private final String value;
    private static Map<String, HCITariffComfortClass> constants = new HashMap<String, HCITariffComfortClass>();

    static {
        for (HCITariffComfortClass c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffComfortClass(String value) {
        this.value = value;
    }

    /**
     * Returns FIRST for "FIRST" and throws IllegalArgumentException, with the given text as its
     * message, for any other input such as "first" or null.
     */
    public static HCITariffComfortClass fromValue(String value) {
        HCITariffComfortClass constant = constants.get(value);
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
