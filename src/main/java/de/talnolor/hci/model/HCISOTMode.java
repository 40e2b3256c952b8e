package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant's wire name, annotation value and constructor string are identical, so the enum
 * name, the serialized form and toString() all agree; changing one without the others breaks
 * lookups in fromValue.
 */
public enum HCISOTMode {
    @yb3("AT_CHANGE_STOP")
    AT_CHANGE_STOP ("AT_CHANGE_STOP"),
    @yb3("AT_CORRECTION_POINT")
    AT_CORRECTION_POINT ("AT_CORRECTION_POINT"),
    @yb3("AT_DESTINATION")
    AT_DESTINATION ("AT_DESTINATION"),
    @yb3("AT_LAST_USABLE_STOP")
    AT_LAST_USABLE_STOP ("AT_LAST_USABLE_STOP"),
    @yb3("AT_PASSED_STOP")
    AT_PASSED_STOP ("AT_PASSED_STOP"),
    @yb3("BEFORE_TRAVEL")
    BEFORE_TRAVEL ("BEFORE_TRAVEL"),
    @yb3("CHECK_COMPLETE_TRAIN")
    CHECK_COMPLETE_TRAIN ("CHECK_COMPLETE_TRAIN"),
    @yb3("ERROR")
    ERROR ("ERROR"),
    @yb3("ERROR_ALL_TRAINS_FILTERED")
    ERROR_ALL_TRAINS_FILTERED ("ERROR_ALL_TRAINS_FILTERED"),
    @yb3("ERROR_IN_RECONSTRUCTION")
    ERROR_IN_RECONSTRUCTION ("ERROR_IN_RECONSTRUCTION"),
    @yb3("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION")
    ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION ("ERROR_SEARCH_FROM_TRAIN_AT_DESTINATION"),
    @yb3("ERROR_SEARCH_FROM_TRAIN_BEFORE_START")
    ERROR_SEARCH_FROM_TRAIN_BEFORE_START ("ERROR_SEARCH_FROM_TRAIN_BEFORE_START"),
    @yb3("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION")
    ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION ("ERROR_SEARCH_FROM_TRAIN_NO_TIME_AT_ARRIVAL_STATION"),
    @yb3("ERROR_STAY_IN_CURRENT_CONNECTION")
    ERROR_STAY_IN_CURRENT_CONNECTION ("ERROR_STAY_IN_CURRENT_CONNECTION"),
    @yb3("ERROR_TRAIN_CANCELLED")
    ERROR_TRAIN_CANCELLED ("ERROR_TRAIN_CANCELLED"),
    @yb3("FROM_START")
    FROM_START ("FROM_START"),
    @yb3("IN_TRAIN")
    IN_TRAIN ("IN_TRAIN"),
    @yb3("TO_BE_DEFINED_IN_SERVER")
    TO_BE_DEFINED_IN_SERVER ("TO_BE_DEFINED_IN_SERVER"),
    @yb3("UNKNOWN")
    UNKNOWN ("UNKNOWN");
    private final String value;
    /**
     * Filled once from values() when the class initializes and only read afterwards; keys are the
     * exact strings, so matching is case-sensitive.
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
     * Strict lookup: an unlisted string or null throws IllegalArgumentException carrying the
     * input, rather than mapping to UNKNOWN. Callers wanting a fallback must catch it.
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
