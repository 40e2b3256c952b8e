package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-letter wire codes; fromValue needs an exact match and throws IllegalArgumentException for
 * any other string, including null.
 */
public enum HCIReconstructionState {

    @yb3("C")
    C("C"),
    @yb3("N")
    N("N"),
    @yb3("O")
    O("O"),
    @yb3("P")
    P("P"),
    @yb3("U")
    U("U");
    private final String value;
    private static Map<String, HCIReconstructionState> constants = new HashMap<String, HCIReconstructionState>();

    static {
        for (HCIReconstructionState c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReconstructionState(String value) {
        this.value = value;
    }

    public static HCIReconstructionState fromValue(String value) {
        HCIReconstructionState constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
