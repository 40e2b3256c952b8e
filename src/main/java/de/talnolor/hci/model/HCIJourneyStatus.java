/*
 * Four single-letter statuses, A, P, R and S, each turned into its letter by toString and back by
 * fromValue, which reads a map filled when the class initializes.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum  HCIJourneyStatus {

    @EnumValue("A")
    A("A"),
    @EnumValue("P")
    P("P"),
    @EnumValue("R")
    R("R"),
    @EnumValue("S")
    S("S");
    private final String value;
    /**
     * Keyed by letter; the static block below adds one entry per constant in declaration order.
     */
    private static Map<String, HCIJourneyStatus> constants = new HashMap<>();

    static {
        for (HCIJourneyStatus c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyStatus(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Only "A", "P", "R" or "S" succeed; anything else, null included, throws
     * IllegalArgumentException.
     */
    public static HCIJourneyStatus fromValue(String value) {
        HCIJourneyStatus constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
