/*
 * Lists three codes, L, N and R, each tagged with a matching @EnumValue string; toString returns
 * the code and fromValue maps it back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISimpleTrainCompositionLeavingDirection {

    @EnumValue("L")
    L("L"),
    @EnumValue("N")
    N("N"),
    @EnumValue("R")
    R("R");
    private final String value;
    /**
     * Filled once by the static block below, which needs this declaration above it; each of the
     * three codes is stored under its own string.
     */
    private static Map<String, HCISimpleTrainCompositionLeavingDirection> constants = new HashMap<String, HCISimpleTrainCompositionLeavingDirection>();

    static {
        for (HCISimpleTrainCompositionLeavingDirection c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISimpleTrainCompositionLeavingDirection(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * fromValue("N") returns N; an empty string, a lowercase "n", null or any fourth letter finds
     * no entry and throws IllegalArgumentException carrying that input.
     */
    public static HCISimpleTrainCompositionLeavingDirection fromValue(String value) {
        HCISimpleTrainCompositionLeavingDirection constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
