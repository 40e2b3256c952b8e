/*
 * Three filter modes keyed by their code strings, with toString giving the code and fromValue
 * resolving it back through a static map.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIHimFilterMode {

    @EnumValue("BIT")
    BIT("BIT"),
    @EnumValue("EXC")
    EXC("EXC"),
    @EnumValue("INC")
    INC("INC");
    private final String value;
    private static Map<String, HCIHimFilterMode> constants = new HashMap<String, HCIHimFilterMode>();

    static {
        for (HCIHimFilterMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIHimFilterMode(String value) {
        this.value = value;
    }

    /**
     * Only the exact codes "BIT", "EXC" and "INC" resolve; anything else, including null, throws
     * IllegalArgumentException.
     */
    public static HCIHimFilterMode fromValue(String value) {
        HCIHimFilterMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
