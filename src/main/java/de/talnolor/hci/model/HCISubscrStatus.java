package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscription states. Each constant carries its own name as its wire value, used by fromValue and
 * toString.
 */
public enum HCISubscrStatus {
    @yb3("ACTIVE")
    ACTIVE("ACTIVE"),
    @yb3("DEACTIVATED_BY_USER")
    DEACTIVATED_BY_USER("DEACTIVATED_BY_USER"),
    @yb3("END_OF_MONITORING")
    END_OF_MONITORING("END_OF_MONITORING"),
    @yb3("EXPIRED")
    EXPIRED("EXPIRED"),
    @yb3("INCOMP")
    INCOMP("INCOMP"),
    @yb3("INVALID")
    INVALID("INVALID"),
    @yb3("MONITORING")
    MONITORING("MONITORING"),
    @yb3("NONE")
    NONE("NONE"),
    @yb3("NOT_MATCHING")
    NOT_MATCHING("NOT_MATCHING"),
    @yb3("SNOOZED_TODAY")
    SNOOZED_TODAY("SNOOZED_TODAY"),
    @yb3("TODAY_NOT_OBSERVED")
    TODAY_NOT_OBSERVED("TODAY_NOT_OBSERVED");
    private final String value;
    /**
     * Filled once in the static block from values(), so every constant is reachable by its value
     * string.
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
     * Exact, case-sensitive lookup; null or an unknown string throws IllegalArgumentException with
     * the input as message, never returns null.
     */
    public static HCISubscrStatus fromValue(String value) {
        HCISubscrStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire value, so renaming a constant must keep its value string.
     */
    public String toString() {
        return this.value;
    }

}
