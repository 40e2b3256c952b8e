/*
 * Lists six shape codes, each holding its own string; toString returns that string, and fromValue
 * maps it back through a table filled once when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIShapeType {

    @EnumValue("B")
    B("B"),
    @EnumValue("C")
    C("C"),
    @EnumValue("H")
    H("H"),
    @EnumValue("R")
    R("R"),
    @EnumValue("RES")
    RES("RES"),
    @EnumValue("U")
    U("U");
    private final String value;
    /**
     * The static block below fills this map, so the declaration must stay above it for the map to
     * exist when the loop runs.
     */
    private static Map<String, HCIShapeType> constants = new HashMap<String, HCIShapeType>();

    static {
        for (HCIShapeType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIShapeType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * The lookup is exact and case-sensitive: fromValue("RES") returns RES, while "res", null or
     * any unknown code throws IllegalArgumentException carrying the input.
     */
    public static HCIShapeType fromValue(String value) {
        HCIShapeType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
