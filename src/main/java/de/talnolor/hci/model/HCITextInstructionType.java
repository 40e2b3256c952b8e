/*
 * Names seven text instruction kinds, BOLD through WEBVIEW, and gives each a wire string equal to
 * its constant name. The static block fills a lookup map from values() once, when the enum loads.
 * fromValue reads that map, and toString returns the string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCITextInstructionType.
 */
public enum HCITextInstructionType {

    @EnumValue("BOLD")
    BOLD("BOLD"),
    @EnumValue("CALL")
    CALL("CALL"),
    @EnumValue("ITALIC")
    ITALIC("ITALIC"),
    @EnumValue("LINK")
    LINK("LINK"),
    @EnumValue("NONE")
    NONE("NONE"),
    @EnumValue("PROD")
    PROD("PROD"),
    @EnumValue("WEBVIEW")
    WEBVIEW("WEBVIEW");

    private static final Map<String, HCITextInstructionType> constants = new HashMap<String, HCITextInstructionType>();

    static {
        for (HCITextInstructionType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCITextInstructionType(String v) {
        value = v;
    }

    /**
     * Input that is unknown or cased differently, such as "Bold", throws IllegalArgumentException
     * holding that input.
     */
    public static HCITextInstructionType fromValue(String v) {
        HCITextInstructionType constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
