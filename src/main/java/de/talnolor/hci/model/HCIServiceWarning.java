package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Warning codes carried by service results; each constant maps to exactly one wire string, and
 * toString returns that string.
 */
public enum HCIServiceWarning {

    @yb3("H887")
    H_887("H887"),
    @yb3("H889")
    H_889("H889"),
    @yb3("H9230")
    H_9230("H9230"),
    @yb3("OK")
    OK("OK"),
    @yb3("TOO_MANY")
    TOO_MANY("TOO_MANY"),
    @yb3("TOO_MANY_SCROLL_CTX")
    TOO_MANY_SCROLL_CTX("TOO_MANY_SCROLL_CTX");
    private final String value;
    /**
     * Lookup from wire string to constant, filled once in the static block; values are unique, so
     * no entry is overwritten.
     */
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

    /**
     * Exact, case-sensitive match only; an unknown string, and also null, throws
     * IllegalArgumentException rather than returning null.
     */
    public static HCIServiceWarning fromValue(String value) {
        HCIServiceWarning constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
