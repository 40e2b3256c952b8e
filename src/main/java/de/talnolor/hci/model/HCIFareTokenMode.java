package de.talnolor.hci.model;

import haf.JsonName;

import java.util.HashMap;
import java.util.Map;

public enum HCIFareTokenMode
{

    @JsonName("ADD")
    ADD("ADD"),
    @JsonName("CHOICE")
    CHOICE("CHOICE"),
    @JsonName("COST")
    COST("COST"),
    @JsonName("GAIN")
    GAIN("GAIN"),
    @JsonName("INFO")
    INFO("INFO"),
    @JsonName("LOAD")
    LOAD("LOAD");
    /**
     * Built once at class load from values(); read-only afterwards.
     */
    private static Map<String, HCIFareTokenMode> constants = new HashMap<String, HCIFareTokenMode>();

    static {
        for (HCIFareTokenMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIFareTokenMode(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive; an unknown string or null throws IllegalArgumentException instead of
     * returning null.
     */
    public static HCIFareTokenMode fromValue(String value) {
        HCIFareTokenMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
