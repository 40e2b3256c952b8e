/*
 * Three map cluster modes bound to wire strings equal to their names; fromValue resolves a string
 * through a static map filled once from values(), and toString returns it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMapClusterMode {

    @EnumValue("ALL")
    ALL("ALL"),

    @EnumValue("KEY")
    KEY("KEY"),

    @EnumValue("OFF")
    OFF("OFF");

    private static Map<String, HCIMapClusterMode> constants = new HashMap<String, HCIMapClusterMode>();

    static {
        HCIMapClusterMode[] values = values();
        for(HCIMapClusterMode val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCIMapClusterMode(String value) {
        this.value = value;
    }

    /**
     * Exact lookup: "KEY" returns KEY, while "key", null or an empty string throw
     * IllegalArgumentException.
     */
    public static HCIMapClusterMode fromValue(String value) {
        HCIMapClusterMode constant = constants.get(value);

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
