/*
 * Resolves the one-letter state codes C, N, O, P and U to enum constants through a lookup map
 * filled once at class load; toString gives the code back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionState {

    @EnumValue("C")
    C("C"),
    @EnumValue("N")
    N("N"),
    @EnumValue("O")
    O("O"),
    @EnumValue("P")
    P("P"),
    @EnumValue("U")
    U("U");
    private final String value;
    /**
     * Declared above the static block so it exists before the loop fills it; the enum constructor
     * cannot write here because constructors may not touch non-constant statics.
     */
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
