/*
 * Lists three sort codes, EVAID, PT and RT, each tagged with a matching @EnumValue string;
 * toString returns the code and fromValue maps it back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardSortType {

    @EnumValue("EVAID")
    EVAID("EVAID"),
    @EnumValue("PT")
    PT("PT"),
    @EnumValue("RT")
    RT("RT");
    private final String value;
    private static Map<String, HCIStationBoardSortType> constants = new HashMap<String, HCIStationBoardSortType>();

    static {
        // Runs once after all constants exist and keys each one by its code string.
        for (HCIStationBoardSortType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIStationBoardSortType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * fromValue("PT") returns PT; any unlisted or differently cased string, or null, throws
     * IllegalArgumentException whose message is that input.
     */
    public static HCIStationBoardSortType fromValue(String value) {
        HCIStationBoardSortType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
