/*
 * Maps each wire string to one occupancy constant and back: a static map filled once from values()
 * serves fromValue, and toString returns the same string, so fromValue(c.toString()) yields c.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationMCPOccupancyType {

    @EnumValue("A")
    A("A"),

    @EnumValue("E")
    E("E"),

    @EnumValue("N")
    N("N"),

    @EnumValue("U")
    U("U");

    private static Map<String, HCILocationMCPOccupancyType> constants = new HashMap<String, HCILocationMCPOccupancyType>();

    static {
        HCILocationMCPOccupancyType[] values = values();
        for(HCILocationMCPOccupancyType val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationMCPOccupancyType(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive; a null, blank or unknown string is not in the map and
     * raises IllegalArgumentException carrying that string.
     */
    public static HCILocationMCPOccupancyType fromValue(String value) {
        HCILocationMCPOccupancyType constant = constants.get(value);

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
