/*
 * Enum of two train match modes, each paired with a string equal to its name. A static map built
 * from values() lets fromValue map the string back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchTrainMatchMode {
    @EnumValue("INTERVAL") INTERVAL("INTERVAL"), @EnumValue("START")START("START");
    private final String value;
    /**
     * Filled in the static block after both constants exist, because the enum constructor cannot
     * use static fields.
     */
    private static Map<String, HCIHimMatchTrainMatchMode> constants = new HashMap<>();
    static {
        for (HCIHimMatchTrainMatchMode c : values()) {
            (constants).put(c.value, c);
        }
    }

    private HCIHimMatchTrainMatchMode(String value) {
        this.value = value;
    }

    /**
     * Only the exact strings "INTERVAL" and "START" resolve. Any other value, including null,
     * throws IllegalArgumentException.
     */
    public static HCIHimMatchTrainMatchMode fromValue(String value) {
        HCIHimMatchTrainMatchMode constant = (constants).get(value);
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
