/*
 * Four single-letter path states, each turned into its letter by toString and back by fromValue,
 * through a table filled when the enum class initializes.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyPathState {

    @EnumValue("A")
    A("A"),
    @EnumValue("B")
    B("B"),
    @EnumValue("O")
    O("O"),
    @EnumValue("U")
    U("U");
    private final String value;
    /**
     * Populated in the static block, because enum constructors run before static fields are
     * initialized and so cannot add to it.
     */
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
     * Letters must match exactly; "a" or a two-letter string throws IllegalArgumentException
     * naming the input.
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
