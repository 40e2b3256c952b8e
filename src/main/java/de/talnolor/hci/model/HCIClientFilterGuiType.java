/*
 * Converts the six filter GUI codes between string and enum form; the static map is filled from
 * values() at class initialization, so fromValue works for every constant and
 * fromValue(c.toString()) returns c.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientFilterGuiType {

    @EnumValue("CBOX")
    CBOX("CBOX"),
    @EnumValue("LST")
    LST("LST"),
    @EnumValue("RAD")
    RAD("RAD"),
    @EnumValue("SBOX")
    SBOX("SBOX"),
    @EnumValue("SWT")
    SWT("SWT"),
    @EnumValue("U")
    U("U");
    private final String value;
    private static Map<String, HCIClientFilterGuiType> constants = new HashMap<String, HCIClientFilterGuiType>();

    static {
        for (HCIClientFilterGuiType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIClientFilterGuiType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIClientFilterGuiType fromValue(String value) {
        HCIClientFilterGuiType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
