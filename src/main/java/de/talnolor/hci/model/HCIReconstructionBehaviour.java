/*
 * Enumerates the reconstruction behaviour codes AR, OC and U; toString returns each code and
 * fromValue reads it back from a static map, so fromValue(x.toString()) yields x.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionBehaviour {

    /**
     * as requested without re-building
     * 
     */
    @EnumValue("AR")
    AR("AR"),

    /**
     * re-construct only if the provided context is outdated
     * 
     */
    @EnumValue("OC")
    OC("OC"),

    /**
     * always re-construct the journey
     * 
     */
    @EnumValue("U")
    U("U");
    private final String value;
    private static Map<String, HCIReconstructionBehaviour> constants = new HashMap<String, HCIReconstructionBehaviour>();

    static {
        // Runs after all constants exist, because enum constants are initialized before any later
        // static code.
        for (HCIReconstructionBehaviour c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReconstructionBehaviour(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Example: "OC" returns OC, while "oc" or an empty string throws IllegalArgumentException.
     */
    public static HCIReconstructionBehaviour fromValue(String value) {
        HCIReconstructionBehaviour constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
