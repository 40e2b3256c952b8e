/*
 * Lists the info codes OK, VD and VH, each carrying its own string as its value, so toString and
 * fromValue convert between wire text and constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientInfoCode {

    @EnumValue("OK")
    OK("OK"),
    @EnumValue("VD")
    VD("VD"),
    @EnumValue("VH")
    VH("VH");
    private final String value;
    /**
     * Keyed by the code string; it is written only once, in the static block below, and later
     * lookups only read it.
     */
    private static Map<String, HCIClientInfoCode> constants = new HashMap<String, HCIClientInfoCode>();

    static {
        for (HCIClientInfoCode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIClientInfoCode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIClientInfoCode fromValue(String value) {
        HCIClientInfoCode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
