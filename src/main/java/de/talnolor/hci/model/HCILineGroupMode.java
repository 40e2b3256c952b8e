/*
 * Translates the strings "OFF" and "SRV" to line group mode constants and back, using a lookup map
 * built once from values() when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILineGroupMode {

    @EnumValue("OFF")
    OFF("OFF"),

    @EnumValue("SRV")
    SRV("SRV");
    private final static Map<String, HCILineGroupMode> CONSTANTS = new HashMap<String, HCILineGroupMode>();

    static {
        for (HCILineGroupMode c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCILineGroupMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Returns the constant whose stored string equals value exactly; "off" or null throws
     * IllegalArgumentException.
     */
    public static HCILineGroupMode fromValue(String value) {
        HCILineGroupMode constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
