/*
 * Lists five role codes, DR, SE, ST, TR and U, and converts between code strings and constants
 * through fromValue and toString.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIUserRole {

    @EnumValue("DR")
    DR("DR"),
    @EnumValue("SE")
    SE("SE"),
    @EnumValue("ST")
    ST("ST"),
    @EnumValue("TR")
    TR("TR"),
    @EnumValue("U")
    U("U");

    private static Map<String, HCIUserRole> constants = new HashMap<String, HCIUserRole>();

    static {
        for (HCIUserRole c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIUserRole(String value) {
        this.value = value;
    }

    public static HCIUserRole fromValue(String value) {
        HCIUserRole constant = constants.get(value);
        // A null argument finds no entry in the HashMap and so also ends here, throwing
        // IllegalArgumentException with a null message.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
