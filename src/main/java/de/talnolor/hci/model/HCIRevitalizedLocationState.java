package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * fromValue matches only the four exact strings below; toString returns the same string a constant
 * was built with.
 */
public enum HCIRevitalizedLocationState {

    @yb3("BR")
    BR("BR"),
    @yb3("FK")
    FK("FK"),
    @yb3("UP")
    UP("UP"),
    @yb3("VA")
    VA("VA");
    private final String value;
    private static Map<String, HCIRevitalizedLocationState> constants = new HashMap<String, HCIRevitalizedLocationState>();

    static {
        for (HCIRevitalizedLocationState c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIRevitalizedLocationState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Unknown or null input throws IllegalArgumentException instead of returning null.
     */
    public static HCIRevitalizedLocationState fromValue(String value) {
        HCIRevitalizedLocationState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
