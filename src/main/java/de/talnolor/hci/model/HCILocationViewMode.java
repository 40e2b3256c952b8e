package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Seven two-letter view codes; the wire string always equals the constant name.
 */
public enum HCILocationViewMode {

    @yb3("LI")
    LI("LI"),

    @yb3("LO")
    LO("LO"),

    @yb3("NI")
    NI("NI"),

    @yb3("PO")
    PO("PO"),

    @yb3("SB")
    SB("SB"),

    @yb3("SI")
    SI("SI"),

    @yb3("TI")
    TI("TI");

    private static Map<String, HCILocationViewMode> constants = new HashMap<String, HCILocationViewMode>();

    static {
        HCILocationViewMode[] values = values();
        for(HCILocationViewMode val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationViewMode(String value) {
        this.value = value;
    }

    /**
     * Null or unknown codes throw IllegalArgumentException instead of returning a default.
     */
    public static HCILocationViewMode fromValue(String value) {
        HCILocationViewMode constant = constants.get(value);

        if(constant == null) {
            throw new IllegalArgumentException(value);
        }

        return constant;
    }

    @Override
    public String toString() {
        return value;
    }

}
