package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Codes differ in length and some contain others as prefixes, such as S, SA and SAP; lookup
 * compares the whole string, so "SA" maps to SA, never S.
 */
public enum HCILocationType {

    @yb3("A")
    A("A"),

    @yb3("ALL")
    ALL("ALL"),

    @yb3("AP")
    AP("AP"),

    @yb3("C")
    C("C"),

    @yb3("HL")
    HL("HL"),

    @yb3("LM")
    LM("LM"),

    @yb3("MCP")
    MCP("MCP"),

    @yb3("P")
    P("P"),

    @yb3("S")
    S("S"),

    @yb3("SA")
    SA("SA"),

    @yb3("SAP")
    SAP("SAP"),

    @yb3("SP")
    SP("SP"),

    @yb3("U")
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
     * Throws IllegalArgumentException on an unknown code, so newly added codes need a constant
     * here before they can be read.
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
