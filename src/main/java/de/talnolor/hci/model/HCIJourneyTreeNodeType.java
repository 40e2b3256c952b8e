/*
 * Turns the one-letter node type codes into enum constants and back, using a map filled from
 * values() when the class loads. toString and fromValue use the same code string, so the two
 * round-trip.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyTreeNodeType {

    @EnumValue("C")
    C("C"),

    @EnumValue("D")
    D("D"),

    @EnumValue("L")
    L("L"),

    @EnumValue("O")
    O("O"),

    @EnumValue("P")
    P("P"),

    @EnumValue("U")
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

    public static HCIJourneyTreeNodeType fromValue(String value) {
        HCIJourneyTreeNodeType constant = CONSTANTS.get(value);
        // Any string other than the six codes, including null or a lowercase letter, throws
        // IllegalArgumentException carrying the input.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
