/*
 * Four coordinate types bound to wire strings; WGS_84 is the one whose constant name differs from
 * its string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCICoordType {

    @EnumValue("FLAT")
    FLAT("FLAT"),
    @EnumValue("HAFASGEO")
    HAFASGEO("HAFASGEO"),
    @EnumValue("PLANAR")
    PLANAR("PLANAR"),
    @EnumValue("WGS84")
    WGS_84("WGS84");
    private final String value;
    private static Map<String, HCICoordType> constants = new HashMap<>();

    static {
        for (HCICoordType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCICoordType(String value) {
        this.value = value;
    }

    /**
     * Lookup uses the wire string, not the constant name: fromValue("WGS84") returns WGS_84, while
     * fromValue("WGS_84") throws IllegalArgumentException, and toString on WGS_84 returns "WGS84".
     */
    public static HCICoordType fromValue(String value) {
        HCICoordType constant = constants.get(value);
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
