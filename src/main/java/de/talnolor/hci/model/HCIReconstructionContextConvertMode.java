/*
 * Lists the conversion modes for a reconstruction context; each code equals the constant's name,
 * so toString matches name(), fromValue("TO_BAIM") gives TO_BAIM, and unknown codes throw
 * IllegalArgumentException.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the conversion mode of the Reconstruction Context
 * 
 */
public enum HCIReconstructionContextConvertMode {

    @EnumValue("TO_BAIM")
    TO_BAIM("TO_BAIM"),
    @EnumValue("TO_CGI_LEGACY")
    TO_CGI_LEGACY("TO_CGI_LEGACY"),
    @EnumValue("TO_STORAGE_ID")
    TO_STORAGE_ID("TO_STORAGE_ID");
    /**
     * toString writes this code and fromValue matches it; the static map uses it as the key.
     */
    private final String value;
    private static Map<String, HCIReconstructionContextConvertMode> constants = new HashMap<String, HCIReconstructionContextConvertMode>();

    static {
        for (HCIReconstructionContextConvertMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReconstructionContextConvertMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIReconstructionContextConvertMode fromValue(String value) {
        HCIReconstructionContextConvertMode constant = constants.get(value);
        // A miss, including null input, means no constant matched, so the raw input becomes the
        // exception message.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
