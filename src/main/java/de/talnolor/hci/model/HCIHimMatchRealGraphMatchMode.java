/*
 * Enum of three graph match modes, each tied to a string equal to its name. A static map resolves
 * that string back to the constant, and toString returns it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchRealGraphMatchMode {
    @EnumValue("OFF") OFF("OFF"), @EnumValue("ON")ON("ON"), @EnumValue("PLAN_REGION") PLAN_REGION("PLAN_REGION");
    private final String value;
    /**
     * Populated in the static block once OFF, ON and PLAN_REGION exist, since enum constructors
     * cannot reach static fields.
     */
    private static Map<String, HCIHimMatchRealGraphMatchMode> constants = new HashMap<>();
    static {
        for (HCIHimMatchRealGraphMatchMode c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchRealGraphMatchMode(String value) {
        this.value = value;
    }

    /**
     * Exact lookup: "PLAN_REGION" returns PLAN_REGION, but "plan_region" or null throws
     * IllegalArgumentException.
     */
    public static HCIHimMatchRealGraphMatchMode fromValue(String value) {
        HCIHimMatchRealGraphMatchMode constant = (constants).get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
