/*
 * Enumerates location types, each tied to a wire string equal to its name, and converts both ways
 * through fromValue and toString using a map filled once in the static block.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationType {

    @EnumValue("A")
    A("A"),

    @EnumValue("ALL")
    ALL("ALL"),

    @EnumValue("AP")
    AP("AP"),

    @EnumValue("C")
    C("C"),

    @EnumValue("HL")
    HL("HL"),

    @EnumValue("LM")
    LM("LM"),

    @EnumValue("MCP")
    MCP("MCP"),

    @EnumValue("P")
    P("P"),

    @EnumValue("S")
    S("S"),

    @EnumValue("SA")
    SA("SA"),

    @EnumValue("SAP")
    SAP("SAP"),

    @EnumValue("SP")
    SP("SP"),

    @EnumValue("U")
    U("U");

    private static Map<String, HCILocationType> constants = new HashMap<String, HCILocationType>();

    static {
        HCILocationType[] values = values();
        for(HCILocationType val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCILocationType(String value) {
        this.value = value;
    }

    /**
     * Match is on the whole string: "SA" gives SA, not S or A, since keys are compared by equals
     * rather than by prefix; strings outside the thirteen keys throw IllegalArgumentException.
     */
    public static HCILocationType fromValue(String value) {
        HCILocationType constant = constants.get(value);

        if(constant == null) {
            throw new IllegalArgumentException(value);
        }

        return constant;
    }

    @Override
    public String toString() {
        return value;
    }

}
