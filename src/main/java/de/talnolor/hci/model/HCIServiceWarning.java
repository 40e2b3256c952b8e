/*
 * Maps each fixed warning code string to an enum constant and back: toString returns the code, and
 * fromValue looks a string up in a static map.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIServiceWarning {

    @EnumValue("H887")
    H_887("H887"),
    @EnumValue("H889")
    H_889("H889"),
    @EnumValue("H9230")
    H_9230("H9230"),
    @EnumValue("OK")
    OK("OK"),
    @EnumValue("TOO_MANY")
    TOO_MANY("TOO_MANY"),
    @EnumValue("TOO_MANY_SCROLL_CTX")
    TOO_MANY_SCROLL_CTX("TOO_MANY_SCROLL_CTX");
    private final String value;
    private static Map<String, HCIServiceWarning> constants = new HashMap<String, HCIServiceWarning>();

    static {
        for (HCIServiceWarning c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIServiceWarning(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    public static HCIServiceWarning fromValue(String value) {
        HCIServiceWarning constant = constants.get(value);
        // The lookup is exact and case-sensitive, so fromValue("TOO_MANY") returns TOO_MANY, while
        // "too_many" or null throws.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
