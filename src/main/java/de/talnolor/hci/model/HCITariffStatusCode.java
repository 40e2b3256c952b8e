/*
 * Converts between tariff status strings such as "RELOAD" and enum constants. A static lookup
 * table, built once at class load, backs fromValue, and toString gives back the same string for
 * output.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffStatusCode enum
 * <p>
 * <p>Tariff status
 * <p>Values:
 * <ul>
 * <li>NA
 * <li>OFF
 * <li>OK
 * <li>RELOAD
 * </ul>
 */
public enum HCITariffStatusCode {
    @EnumValue("NA")
    NA("NA"), @EnumValue("OFF")
    OFF("OFF"), @EnumValue("OK")
    OK("OK"), @EnumValue("RELOAD")
    RELOAD("RELOAD");
    private final String value;
    private static Map<String, HCITariffStatusCode> constants = new HashMap<String, HCITariffStatusCode>();

    static {
        // Enum constructors may not reach this static map, so it is filled here once all four
        // constants exist.
        for (HCITariffStatusCode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffStatusCode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCITariffStatusCode fromValue(String value) {
        HCITariffStatusCode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
