/*
 * Maps seven string codes to enum constants and back, in the same way as the other code enums
 * here. The constructor stores each code, the static block indexes all constants by it, toString
 * returns it and fromValue reverses it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISOTRequestMode {
    @EnumValue("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA")
    FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA ("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA"),
    @EnumValue("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE")
    FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE ("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE"),
    @EnumValue("FROM_RECONSTRUCTION_VIA_SPOOL")
    FROM_RECONSTRUCTION_VIA_SPOOL ("FROM_RECONSTRUCTION_VIA_SPOOL"),
    @EnumValue("FROM_SOTCONTEXT")
    FROM_SOTCONTEXT ("FROM_SOTCONTEXT"),
    @EnumValue("NONE")
    NONE ("NONE"),
    @EnumValue("STOP_TO_STOP")
    STOP_TO_STOP ("STOP_TO_STOP"),
    @EnumValue("UNKNOWN")
    UNKNOWN ("UNKNOWN");
    private final String value;
    private static Map<String, HCISOTRequestMode> constants = new HashMap<String, HCISOTRequestMode>();

    static {
        for (HCISOTRequestMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISOTRequestMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Throws IllegalArgumentException for any string that is not exactly one of the seven codes,
     * null included, so it never returns null.
     */
    public static HCISOTRequestMode fromValue(String value) {
        HCISOTRequestMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        else {
            return constant;
        }
    }

}
