/*
 * Represents a fixed set of string codes as enum constants and converts between the two. Each
 * constant keeps its code in value, toString hands that code back, and fromValue finds the
 * constant for a code through a map filled once when the class loads. Every code here is spelled
 * exactly like its constant and repeats the string in its @EnumValue annotation.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISOTMode {
    @EnumValue("AT_CHANGE_STOP")
    AT_CHANGE_STOP ("AT_CHANGE_STOP"),
    @EnumValue("AT_CORRECTION_POINT")
    AT_CORRECTION_POINT ("AT_CORRECTION_POINT"),
    @EnumValue("AT_DESTINATION")
    AT_DESTINATION ("AT_DESTINATION"),
    @EnumValue("AT_LAST_USABLE_STOP")
    AT_LAST_USABLE_STOP ("AT_LAST_USABLE_STOP"),
    @EnumValue("AT_PASSED_STOP")
    AT_PASSED_STOP ("AT_PASSED_STOP"),
    @EnumValue("BEFORE_TRAVEL")
    BEFORE_TRAVEL ("BEFORE_TRAVEL"),
    @EnumValue("CHECK_COMPLETE_TRAIN")
    CHECK_COMPLETE_TRAIN ("CHECK_COMPLETE_TRAIN"),
    @EnumValue("ERROR")
    ERROR ("ERROR"),
    @EnumValue("ERROR_ALL_TRAINS_FILTERED")
    ERROR_ALL_TRAINS_FILTERED ("ERROR_ALL_TRAINS_FILTERED"),
    @EnumValue("ERROR_IN_RECONSTRUCTION")
    ERROR_IN_RECONSTRUCTION ("ERROR_IN_RECONSTRUCTION"),
    @EnumValue("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION")
    ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION ("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION"),
    @EnumValue("ERROR_SEARCH_FROM_TRAIN_BEFORE_START")
    ERROR_SEARCH_FROM_TRAIN_BEFORE_START ("ERROR_SEARCH_FROM_TRAIN_BEFORE_START"),
    @EnumValue("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION")
    ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION ("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION"),
    @EnumValue("ERROR_STAY_IN_CURRENT_CONNECTION")
    ERROR_STAY_IN_CURRENT_CONNECTION ("ERROR_STAY_IN_CURRENT_CONNECTION"),
    @EnumValue("ERROR_TRAIN_CANCELLED")
    ERROR_TRAIN_CANCELLED ("ERROR_TRAIN_CANCELLED"),
    @EnumValue("FROM_START")
    FROM_START ("FROM_START"),
    @EnumValue("IN_TRAIN")
    IN_TRAIN ("IN_TRAIN"),
    @EnumValue("TO_BE_DEFINED_IN_SERVER")
    TO_BE_DEFINED_IN_SERVER ("TO_BE_DEFINED_IN_SERVER"),
    @EnumValue("UNKNOWN")
    UNKNOWN ("UNKNOWN");
    private final String value;
    /**
     * Filled by the static block below. This initializer must stay above that block, because
     * static initializers run in textual order and the block would otherwise put into a null map.
     * If two constants shared a code, only the later one would be reachable.
     */
    private static Map<String, HCISOTMode> constants = new HashMap<String, HCISOTMode>();

    static {
        for (HCISOTMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISOTMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive: fromValue("IN_TRAIN") returns IN_TRAIN, while
     * "in_train", an empty string or null finds no key and throws IllegalArgumentException with
     * the given value as its message.
     */
    public static HCISOTMode fromValue(String value) {
        HCISOTMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        else {
            return constant;
        }
    }

}
