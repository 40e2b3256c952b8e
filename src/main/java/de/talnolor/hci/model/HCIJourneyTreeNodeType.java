package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-letter wire codes; each constant name equals its string.
 */
public enum HCIJourneyTreeNodeType {

    @yb3("C")
    C("C"),

    @yb3("D")
    D("D"),

    @yb3("L")
    L("L"),

    @yb3("O")
    O("O"),

    @yb3("P")
    P("P"),

    @yb3("U")
    U("U");
    private final static Map<String, HCIJourneyTreeNodeType> CONSTANTS = new HashMap<String, HCIJourneyTreeNodeType>();

    static {
        for (HCIJourneyTreeNodeType c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCIJourneyTreeNodeType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Only the six listed one-letter codes map; lower case, other letters or null throw
     * IllegalArgumentException.
     */
    public static HCIJourneyTreeNodeType fromValue(String value) {
        HCIJourneyTreeNodeType constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
