/*
 * Maps rating-key codes to enum constants and back: each constant stores its code string, a static
 * block indexes every constant by that code, toString emits the code, and fromValue resolves it.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIRatingKey {

    /**
     * Overall value
     * 
     */
    @EnumValue("A")
    A("A"),

    /**
     * Value for connection
     * 
     */
    @EnumValue("C")
    C("C"),

    /**
     * Value for price
     * 
     */
    @EnumValue("P")
    P("P"),

    /**
     * Value for s-bahn (s=s-bahn)
     * 
     */
    @EnumValue("S")
    S("S"),

    /**
     * Value for train
     * 
     */
    @EnumValue("T")
    T("T");
    private final String value;
    /**
     * Declared above the static block, so the map already exists when the loop fills it.
     */
    private static Map<String, HCIRatingKey> constants = new HashMap<String, HCIRatingKey>();

    static {
        for (HCIRatingKey c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRatingKey(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * The lookup is exact and case-sensitive: "S" gives S, while "s", null or any unlisted code
     * throws IllegalArgumentException carrying that input.
     */
    public static HCIRatingKey fromValue(String value) {
        HCIRatingKey constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
