/*
 * Lists four status codes, EXR, NER, NEXR and NXR, and converts between each code string and its
 * constant through fromValue and toString.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIViaStatus {

    @EnumValue("EXR")
    EXR("EXR"),
    @EnumValue("NER")
    NER("NER"),
    @EnumValue("NEXR")
    NEXR("NEXR"),
    @EnumValue("NXR")
    NXR("NXR");

    private static Map<String, HCIViaStatus> constants = new HashMap<String, HCIViaStatus>();

    static {
        for (HCIViaStatus c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIViaStatus(String value) {
        this.value = value;
    }

    public static HCIViaStatus fromValue(String value) {
        HCIViaStatus constant = constants.get(value);
        // Lookup needs the whole code, so a prefix such as "NE" matches nothing and throws
        // IllegalArgumentException.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
