/*
 * Lists four share-location action codes, each with a matching @EnumValue string; toString gives
 * the code and fromValue turns it back into the constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIShareLocationAction {

    @EnumValue("CON")
    CON("CON"),
    @EnumValue("MAP")
    MAP("MAP"),
    @EnumValue("SRV")
    SRV("SRV"),
    @EnumValue("STB")
    STB("STB");
    private final String value;
    private static Map<String, HCIShareLocationAction> constants = new HashMap<String, HCIShareLocationAction>();

    static {
        // Keys every constant by its code; two constants with the same code would leave only the
        // later one reachable through fromValue.
        for (HCIShareLocationAction c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIShareLocationAction(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * fromValue("MAP") returns MAP, but a lowercase "map", null or any other unlisted string
     * throws IllegalArgumentException whose message is that input.
     */
    public static HCIShareLocationAction fromValue(String value) {
        HCIShareLocationAction constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
