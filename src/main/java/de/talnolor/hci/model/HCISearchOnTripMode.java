/*
 * Pairs three two-letter codes with constants of the same names. toString yields the code, and
 * fromValue maps it back through a map that is built once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISearchOnTripMode {
    @EnumValue("JC")
    JC ("JC"),
    @EnumValue("JI")
    JI ("JI"),
    @EnumValue("RC")
    RC ("RC");
    private final String value;
    private static Map<String, HCISearchOnTripMode> constants = new HashMap<String, HCISearchOnTripMode>();

    static {
        for (HCISearchOnTripMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISearchOnTripMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * A code that is not an exact match, such as "jc", fails with IllegalArgumentException instead
     * of returning null.
     */
    public static HCISearchOnTripMode fromValue(String value) {
        HCISearchOnTripMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        else {
            return constant;
        }
    }

}
