package de.talnolor.hci.model;

import haf.WireValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Same pattern as the other mode enums: wire value, constructor string and constant name are kept
 * identical.
 */
public enum HCISOTRequestMode {
    @WireValue("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA")
    FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA ("FROM_RECONSTRUCTION_VIA_EXTERNAL_DATA"),
    @WireValue("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE")
    FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE ("FROM_RECONSTRUCTION_VIA_JOURNEYHANDLE"),
    @WireValue("FROM_RECONSTRUCTION_VIA_SPOOL")
    FROM_RECONSTRUCTION_VIA_SPOOL ("FROM_RECONSTRUCTION_VIA_SPOOL"),
    @WireValue("FROM_SOTCONTEXT")
    FROM_SOTCONTEXT ("FROM_SOTCONTEXT"),
    @WireValue("NONE")
    NONE ("NONE"),
    @WireValue("STOP_TO_STOP")
    STOP_TO_STOP ("STOP_TO_STOP"),
    @WireValue("UNKNOWN")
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
     * Throws IllegalArgumentException for null or any string not listed; it does not fall back to
     * UNKNOWN or NONE.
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
