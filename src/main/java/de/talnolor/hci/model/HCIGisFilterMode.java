/*
 * Enumerates six filter modes whose wire strings equal their names, resolving strings through a
 * map built once at class load and writing them back via toString.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisFilterMode {

    @EnumValue("B")
    B("B"),

    @EnumValue("F")
    F("F"),

    @EnumValue("FB")
    FB("FB"),

    @EnumValue("FBT")
    FBT("FBT"),

    @EnumValue("T")
    T("T"),

    @EnumValue("U")
    U("U");
    private final String value;
    private static Map<String, HCIGisFilterMode> constants = new HashMap<String, HCIGisFilterMode>();

    static {
        for (HCIGisFilterMode c: values()) {
            constants.put(c.value, c);
        }
    }

    /**
     * Stores the wire string that serves as both the lookup map key and the toString result, so
     * changing it changes parsing and output together.
     */
    private HCIGisFilterMode(String value) {
        this.value = value;
    }

    public static HCIGisFilterMode fromValue(String value) {
        HCIGisFilterMode constant = constants.get(value);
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
