/*
 * Lists five filter types, each with a wire string equal to its name, and converts strings to
 * constants through a map filled at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisFilterType {

    @EnumValue("M")
    M("M"),

    @EnumValue("P")
    P("P"),

    @EnumValue("PRM_NONE")
    PRM_NONE("PRM_NONE"),

    @EnumValue("PRM_PRESELECT")
    PRM_PRESELECT("PRM_PRESELECT"),

    @EnumValue("U")
    U("U");
    private final String value;
    private static Map<String, HCIGisFilterType> constants = new HashMap<String, HCIGisFilterType>();

    static {
        for (HCIGisFilterType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGisFilterType(String value) {
        this.value = value;
    }

    public static HCIGisFilterType fromValue(String value) {
        HCIGisFilterType constant = constants.get(value);
        // Only exact, case-sensitive matches pass: U resolves, but u or null throws
        // IllegalArgumentException with that value as its message.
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
