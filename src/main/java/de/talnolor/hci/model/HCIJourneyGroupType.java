/*
 * An enum of journey group types with a string value each, currently only ROOT. fromValue maps a
 * string to its constant through a lookup table built at class load, and toString gives back the
 * string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCIJourneyGroupType.
 */
public enum HCIJourneyGroupType {

    @EnumValue("ROOT")
    ROOT("ROOT");

    private static final Map<String, HCIJourneyGroupType> constants = new HashMap<String, HCIJourneyGroupType>();

    static {
        // values() returns every constant, so each one is registered under its value here.
        for (HCIJourneyGroupType c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyGroupType(String v) {
        value = v;
    }

    public static HCIJourneyGroupType fromValue(String v) {
        HCIJourneyGroupType constant = constants.get(v);
        // Matching is exact and case-sensitive: "root" in lower case is not found and throws an
        // IllegalArgumentException.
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
