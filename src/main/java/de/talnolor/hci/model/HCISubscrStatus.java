/*
 * Maps a fixed set of status strings to enum constants and back. toString() gives each constant's
 * string, and fromValue() turns such a string into its constant through a lookup table built once
 * when the enum loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrStatus {
    @EnumValue("ACTIVE")
    ACTIVE("ACTIVE"),
    @EnumValue("DEACTIVATED_BY_USER")
    DEACTIVATED_BY_USER("DEACTIVATED_BY_USER"),
    @EnumValue("END_OF_MONITORING")
    END_OF_MONITORING("END_OF_MONITORING"),
    @EnumValue("EXPIRED")
    EXPIRED("EXPIRED"),
    @EnumValue("INCOMP")
    INCOMP("INCOMP"),
    @EnumValue("INVALID")
    INVALID("INVALID"),
    @EnumValue("MONITORING")
    MONITORING("MONITORING"),
    @EnumValue("NONE")
    NONE("NONE"),
    @EnumValue("NOT_MATCHING")
    NOT_MATCHING("NOT_MATCHING"),
    @EnumValue("SNOOZED_TODAY")
    SNOOZED_TODAY("SNOOZED_TODAY"),
    @EnumValue("TODAY_NOT_OBSERVED")
    TODAY_NOT_OBSERVED("TODAY_NOT_OBSERVED");
    private final String value;
    /**
     * Filled by the static block rather than the constructor, because the constants are built
     * before this static field is initialized.
     */
    private static Map<String, HCISubscrStatus> constants = new HashMap<String, HCISubscrStatus>();

    static {
        for (HCISubscrStatus c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrStatus(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive, so an unknown string such as "active", or null, finds
     * no entry and throws IllegalArgumentException.
     */
    public static HCISubscrStatus fromValue(String value) {
        HCISubscrStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
