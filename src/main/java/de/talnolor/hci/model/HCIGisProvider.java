/*
 * Maps four one-letter provider codes to constants and back, using a map filled once at class load
 * for parsing and the stored code for toString.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisProvider {

    @EnumValue("E")
    E("E"),

    @EnumValue("H")
    H("H"),

    @EnumValue("M")
    M("M"),

    @EnumValue("U")
    U("U");
    private final String value;
    /**
     * Written only by the static block below; fromValue only reads it, so lookups never change it
     * after class load.
     */
    private static Map<String, HCIGisProvider> constants = new HashMap<String, HCIGisProvider>();

    static {
        for (HCIGisProvider c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGisProvider(String value) {
        this.value = value;
    }

    public static HCIGisProvider fromValue(String value) {
        HCIGisProvider constant = constants.get(value);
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
