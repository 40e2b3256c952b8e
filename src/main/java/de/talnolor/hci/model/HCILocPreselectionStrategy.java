/*
 * Carries two constants with explicit strings; since a Java identifier cannot begin with a digit,
 * the first constant is named _1_N_SELECTION while its string is "1_N_SELECTION".
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocPreselectionStrategy {

    @EnumValue("1_N_SELECTION")
    _1_N_SELECTION("1_N_SELECTION"),
    @EnumValue("N_1_SELECTION")
    N_1_SELECTION("N_1_SELECTION");

    private final String value;
    private static Map<String, HCILocPreselectionStrategy> constants = new HashMap<String, HCILocPreselectionStrategy>();

    static {
        for (HCILocPreselectionStrategy c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocPreselectionStrategy(String value) {
        this.value = value;
    }

    /**
     * Use this rather than valueOf for incoming strings: fromValue("1_N_SELECTION") returns
     * _1_N_SELECTION, whereas valueOf would reject it; unknown input throws
     * IllegalArgumentException.
     */
    public static HCILocPreselectionStrategy fromValue(String value) {
        HCILocPreselectionStrategy constant = constants.get(value);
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
