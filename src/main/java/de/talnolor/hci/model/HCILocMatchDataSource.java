/*
 * Binds two constants to their own names as strings; toString gives that string back and fromValue
 * maps it to the constant through a static lookup map.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocMatchDataSource {

    @EnumValue("GS")
    GS("GS"),
    @EnumValue("PSF")
    PSF("PSF");

    private final String value;
    private static Map<String, HCILocMatchDataSource> constants = new HashMap<String, HCILocMatchDataSource>();

    static {
        for (HCILocMatchDataSource c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocMatchDataSource(String value) {
        this.value = value;
    }

    /**
     * For any constant c, fromValue(c.toString()) returns c; a null or unlisted string such as
     * "gs" throws IllegalArgumentException naming it.
     */
    public static HCILocMatchDataSource fromValue(String value) {
        HCILocMatchDataSource constant = constants.get(value);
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
