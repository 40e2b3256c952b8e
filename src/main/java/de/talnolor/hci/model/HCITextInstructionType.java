package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCITextInstructionType.
 */
public enum HCITextInstructionType {

    @yb3("BOLD")
    BOLD("BOLD"),
    @yb3("CALL")
    CALL("CALL"),
    @yb3("ITALIC")
    ITALIC("ITALIC"),
    @yb3("LINK")
    LINK("LINK"),
    @yb3("NONE")
    NONE("NONE"),
    @yb3("PROD")
    PROD("PROD"),
    @yb3("WEBVIEW")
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
