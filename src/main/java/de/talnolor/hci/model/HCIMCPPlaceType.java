/*
 * Enumerates place types, each bound to an identical wire string, with a static map built at class
 * load backing fromValue and toString returning the string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMCPPlaceType {

    @EnumValue("CHARGE")
    CHARGE("CHARGE"),

    @EnumValue("FIX")
    FIX("FIX"),

    @EnumValue("FLEX")
    FLEX("FLEX"),

    @EnumValue("FREE")
    FREE("FREE"),

    @EnumValue("RETURN")
    RETURN("RETURN"),

    @EnumValue("RIDE")
    RIDE("RIDE"),

    @EnumValue("UNDEF")
    UNDEF("UNDEF");

    private static Map<String, HCIMCPPlaceType> constants = new HashMap<String, HCIMCPPlaceType>();

    static {
        HCIMCPPlaceType[] values = values();
        for(HCIMCPPlaceType val : values) {
            constants.put(val.value, val);
        }
    }

    private final String value;

    HCIMCPPlaceType(String value) {
        this.value = value;
    }

    public static HCIMCPPlaceType fromValue(String value) {
        HCIMCPPlaceType constant = constants.get(value);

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
