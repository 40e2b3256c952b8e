package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIGuiElementType {

    @yb3("CBOX")
    CBOX("CBOX"),
    @yb3("INPUT")
    INPUT("INPUT"),
    @yb3("LIST")
    LIST("LIST"),
    @yb3("PAGE")
    PAGE("PAGE"),
    @yb3("RAD")
    RAD("RAD"),
    @yb3("SBOX")
    SBOX("SBOX"),
    @yb3("TAB")
    TAB("TAB"),
    @yb3("TEXT")
    TEXT("TEXT");
    private final String value;
    /**
     * Keyed by the wire string, which matches each constant's name.
     */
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
     * Throws IllegalArgumentException for any string outside the eight listed, null included; a
     * value added on the wire needs a new constant here first.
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
