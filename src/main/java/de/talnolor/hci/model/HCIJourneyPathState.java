package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-letter wire strings equal to the constant names; fromValue("a") throws because the match
 * is case-sensitive.
 */
public enum HCIJourneyPathState {

    @yb3("A")
    A("A"),
    @yb3("B")
    B("B"),
    @yb3("O")
    O("O"),
    @yb3("U")
    U("U");
    private final String value;
    private static Map<String, HCIJourneyPathState> constants = new HashMap<>();

    static {
        for (HCIJourneyPathState c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyPathState(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Unknown or null input throws IllegalArgumentException with that input as the message.
     */
    public static HCIJourneyPathState fromValue(String value) {
        HCIJourneyPathState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
