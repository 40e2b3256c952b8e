/*
 * Element kinds, each bound to a code string equal to its name; toString returns the code and
 * fromValue turns a code back into the constant using a map filled once when the enum loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGuiElementType {

    @EnumValue("CBOX")
    CBOX("CBOX"),
    @EnumValue("INPUT")
    INPUT("INPUT"),
    @EnumValue("LIST")
    LIST("LIST"),
    @EnumValue("PAGE")
    PAGE("PAGE"),
    @EnumValue("RAD")
    RAD("RAD"),
    @EnumValue("SBOX")
    SBOX("SBOX"),
    @EnumValue("TAB")
    TAB("TAB"),
    @EnumValue("TEXT")
    TEXT("TEXT");
    private final String value;
    private static Map<String, HCIGuiElementType> constants = new HashMap<String, HCIGuiElementType>();

    static {
        for (HCIGuiElementType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGuiElementType(String value) {
        this.value = value;
    }

    /**
     * Example: "RAD" returns RAD; "rad" or null is not a key and throws IllegalArgumentException
     * carrying the bad value as its message.
     */
    public static HCIGuiElementType fromValue(String value) {
        HCIGuiElementType constant = constants.get(value);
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
