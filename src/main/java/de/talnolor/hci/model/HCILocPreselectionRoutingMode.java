/*
 * Lists two constants, each tied to a string equal to its name, with toString producing that
 * string and fromValue resolving it from a map filled when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocPreselectionRoutingMode {

    @EnumValue("ESTIMATE")
    ESTIMATE("ESTIMATE"),
    @EnumValue("ROUTE")
    ROUTE("ROUTE");

    private final String value;
    private static Map<String, HCILocPreselectionRoutingMode> constants = new HashMap<String, HCILocPreselectionRoutingMode>();

    static {
        for (HCILocPreselectionRoutingMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocPreselectionRoutingMode(String value) {
        this.value = value;
    }

    /**
     * Does no trimming or case folding: "ROUTE" resolves, while "route" or " ROUTE" throws
     * IllegalArgumentException with the input as its message.
     */
    public static HCILocPreselectionRoutingMode fromValue(String value) {
        HCILocPreselectionRoutingMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
