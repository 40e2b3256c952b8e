/*
 * Maps the strings D, E, H and HD to constants of the same names. toString() returns the string,
 * and fromValue() looks it up in a table filled once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISystemType {
    @EnumValue("D")
    D("D"),
    @EnumValue("E")
    E("E"),
    @EnumValue("H")
    H("H"),
    @EnumValue("HD")
    HD("HD");
    private final String value;
    private static Map<String, HCISystemType> constants = new HashMap<String, HCISystemType>();

    static {
        for (HCISystemType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISystemType(String value) {
        this.value = value;
    }

    /**
     * Only those four exact strings are accepted; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static HCISystemType fromValue(String value) {
        HCISystemType constant = constants.get(value);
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
