/*
 * Maps the wire strings "A" and "D" to their two constants and back: fromValue uses a static table
 * filled at class load, and toString returns the stored string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITrainCompositionDirection {
    @EnumValue("A")
    A("A"),
    @EnumValue("D")
    D("D");
    
    private static Map<String, HCITrainCompositionDirection> constants;
    private final String value;

    static {
        constants = new HashMap();
        for (HCITrainCompositionDirection direction : values()) {
            constants.put(direction.value, direction);
        }
    }

    private HCITrainCompositionDirection(String value) {
        this.value = value;
    }

    /**
     * Only an exact match succeeds: "D" returns D, while "d", any other string or null throws
     * IllegalArgumentException naming the input.
     */
    public static HCITrainCompositionDirection fromValue(String s) {
        HCITrainCompositionDirection direction = constants.get(s);
        if (direction != null) {
            return direction;
        }
        throw new IllegalArgumentException(s);
    }

    @Override
    public String toString() {
        return this.value;
    }
}
