/*
 * Fixed set of three impact kinds, each tied to a string that toString returns and fromValue maps
 * back through a table filled once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimMatchImpactType {

    @EnumValue("AFFECTED_SECTION")
    AFFECTED_SECTION("AFFECTED_SECTION"),
    @EnumValue("END_OF_ROUTE")
    END_OF_ROUTE("END_OF_ROUTE"),
    @EnumValue("NONE")
    NONE("NONE");

    private final String value;
    /**
     * The static block fills this after all enum constants exist, so values() is complete there.
     */
    private static Map<String, HCIHimMatchImpactType> constants = new HashMap<String, HCIHimMatchImpactType>();

    static {
        for (HCIHimMatchImpactType c : values()) {
            constants.put(c.value, c);
        }
    }

    HCIHimMatchImpactType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * The lookup is exact and case-sensitive: "END_OF_ROUTE" gives END_OF_ROUTE, while
     * "end_of_route" or null finds no entry and throws IllegalArgumentException carrying the
     * input.
     */
    public static HCIHimMatchImpactType fromValue(String value) {
        HCIHimMatchImpactType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
