package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIShapeType {

    @yb3("B")
    B("B"),
    @yb3("C")
    C("C"),
    @yb3("H")
    H("H"),
    @yb3("R")
    R("R"),
    @yb3("RES")
    RES("RES"),
    @yb3("U")
    U("U");
    private final String value;
    /**
     * Lookup from wire string to constant; filled once in the static block below, so every value
     * must be unique or a later constant overwrites an earlier one.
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

    /**
     * Returns the wire string, not the constant name, so it is what fromValue accepts back.
     */
    public String toString() {
        return this.value;
    }

    /**
     * Exact, case-sensitive match on the wire string; an unknown value, or null, throws
     * IllegalArgumentException instead of returning null.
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
