/*
 * Maps the strings "BAIM" and "HIDDEN" to enum constants and back. toString returns a constant's
 * string, and fromValue looks that string up in a map that the static block fills once. Any other
 * input, null included, makes fromValue throw IllegalArgumentException.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIRequestParameterGroupType {

    @EnumValue("BAIM")
    BAIM("BAIM"),
    @EnumValue("HIDDEN")
    HIDDEN("HIDDEN");
    private final String value;
    /**
     * Java creates enum constants before it runs this initializer and the static block, so the
     * constructor must not read this map.
     */
    private static Map<String, HCIRequestParameterGroupType> constants = new HashMap<String, HCIRequestParameterGroupType>();

    static {
        for (HCIRequestParameterGroupType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRequestParameterGroupType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIRequestParameterGroupType fromValue(String value) {
        HCIRequestParameterGroupType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
