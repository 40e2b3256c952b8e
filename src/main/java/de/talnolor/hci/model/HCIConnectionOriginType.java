package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIConnectionOriginType {

    /**
     * The first call
     */
    @yb3("INITIAL")
    INITIAL("INITIAL"),

    /**
     * A retry call with doubled search radius
     */
    @yb3("RETRY_DOUBLE_RADIUS")
    RETRY_DOUBLE_RADIUS("RETRY_DOUBLE_RADIUS"),

    @yb3("RETRY_PRESELECTION_NEW_RADIUS")
    RETRY_PRESELECTION_NEW_RADIUS("RETRY_PRESELECTION_NEW_RADIUS"),

    @yb3("RETRY_SHARP")
    RETRY_SHARP("RETRY_SHARP"),

    @yb3("RETRY_UNSHARP")
    RETRY_UNSHARP("RETRY_UNSHARP"),

    @yb3("RETRY_UNSHARP_NEW_RADIUS")
    RETRY_UNSHARP_NEW_RADIUS("RETRY_UNSHARP_NEW_RADIUS");
    /**
     * Lookup table from wire string to constant, filled once when the class is loaded.
     */
    private static Map<String, HCIConnectionOriginType> constants = new HashMap<String, HCIConnectionOriginType>();

    static {
        for (HCIConnectionOriginType c: values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIConnectionOriginType(String value) {
        this.value = value;
    }

    /**
     * Unknown strings, including null, throw IllegalArgumentException carrying the rejected value
     * instead of returning null.
     */
    public static HCIConnectionOriginType fromValue(String value) {
        HCIConnectionOriginType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, so toString output can be passed back into fromValue.
     */
    @Override
    public String toString() {
        return value;
    }

}
