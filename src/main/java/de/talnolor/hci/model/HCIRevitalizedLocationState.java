/*
 * Maps the strings "BR", "FK", "UP" and "VA" to enum constants and back. It uses a map that the
 * static block fills once from values().
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIRevitalizedLocationState {

    @EnumValue("BR")
    BR("BR"),
    @EnumValue("FK")
    FK("FK"),
    @EnumValue("UP")
    UP("UP"),
    @EnumValue("VA")
    VA("VA");
    private final String value;
    private static Map<String, HCIRevitalizedLocationState> constants = new HashMap<String, HCIRevitalizedLocationState>();

    static {
        for (HCIRevitalizedLocationState c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRevitalizedLocationState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Exact match only: fromValue("UP") returns UP, while fromValue("up"), fromValue("") or
     * fromValue(null) throws IllegalArgumentException with that input as its message.
     */
    public static HCIRevitalizedLocationState fromValue(String value) {
        HCIRevitalizedLocationState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
