/*
 * Offers three constants, each with an identical string that toString returns and fromValue
 * resolves through a static map filled from values() at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Query mode of a filter.
 */
public enum HCILocationFilterMode {

    @EnumValue("BIT")
    BIT("BIT"),
    @EnumValue("EXC")
    EXC("EXC"),
    @EnumValue("INC")
    INC("INC");

    private final String value;
    private static Map<String, HCILocationFilterMode> constants = new HashMap<String, HCILocationFilterMode>();

    static {
        for (HCILocationFilterMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocationFilterMode(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive: "INC" yields INC, whereas "inc", an unlisted string or null throws
     * IllegalArgumentException.
     */
    public static HCILocationFilterMode fromValue(String value) {
        HCILocationFilterMode constant = constants.get(value);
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
