/*
 * Names four location modes by wire strings identical to their constant names; fromValue looks
 * each string up in a map built at class load, and toString returns it unchanged.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisLocationMode {

    @EnumValue("ARR")
    ARR("ARR"),

    @EnumValue("DEP")
    DEP("DEP"),

    @EnumValue("UNDEF")
    UNDEF("UNDEF"),

    @EnumValue("VIA")
    VIA("VIA");
    private final String value;
    private static Map<String, HCIGisLocationMode> constants = new HashMap<String, HCIGisLocationMode>();

    static {
        for (HCIGisLocationMode c: values()) {
            // Keys on the wire string rather than name(); a duplicate string would silently
            // replace the earlier constant.
            constants.put(c.value, c);
        }
    }

    private HCIGisLocationMode(String value) {
        this.value = value;
    }

    public static HCIGisLocationMode fromValue(String value) {
        HCIGisLocationMode constant = constants.get(value);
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
