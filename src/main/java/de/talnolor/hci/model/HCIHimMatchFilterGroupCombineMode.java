/*
 * Two ways of combining filter group results, each bound to its code string; UNION is the default
 * that the HCIHimMatchFilterGroup constructor assigns.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchFilterGroupCombineMode {

    @EnumValue("INTERSECTION")
    INTERSECTION("INTERSECTION"),
    @EnumValue("UNION")
    UNION("UNION");
    private final String value;
    private static Map<String, HCIHimMatchFilterGroupCombineMode> constants = new HashMap<String, HCIHimMatchFilterGroupCombineMode>();

    static {
        for (HCIHimMatchFilterGroupCombineMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimMatchFilterGroupCombineMode(String value) {
        this.value = value;
    }

    /**
     * Maps a code to its constant: "UNION" gives UNION, while lower-case "union" or null throws
     * IllegalArgumentException.
     */
    public static HCIHimMatchFilterGroupCombineMode fromValue(String value) {
        HCIHimMatchFilterGroupCombineMode constant = constants.get(value);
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
