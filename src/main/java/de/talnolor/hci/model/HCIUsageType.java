/*
 * Lists six one-letter codes, O, P, R, S, T and U; fromValue resolves a code through a map filled
 * once at class load, and toString returns the code.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIUsageType {

    @EnumValue("O")
    O("O"),
    @EnumValue("P")
    P("P"),
    @EnumValue("R")
    R("R"),
    @EnumValue("S")
    S("S"),
    @EnumValue("T")
    T("T"),
    @EnumValue("U")
    U("U");

    private static Map<String, HCIUsageType> constants = new HashMap<String, HCIUsageType>();

    static {
        // The table is filled here rather than in the constructor because Java forbids an enum
        // constructor from touching this static field, which is still unset while the constants
        // are being created.
        for (HCIUsageType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIUsageType(String value) {
        this.value = value;
    }

    public static HCIUsageType fromValue(String value) {
        HCIUsageType constant = constants.get(value);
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
