package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Place types for MCP locations; UNDEF is the default used by HCILocationMCPData.
 */
public enum HCIMCPPlaceType {

    @yb3("CHARGE")
    CHARGE("CHARGE"),

    @yb3("FIX")
    FIX("FIX"),

    @yb3("FLEX")
    FLEX("FLEX"),

    @yb3("FREE")
    FREE("FREE"),

    @yb3("RETURN")
    RETURN("RETURN"),

    @yb3("RIDE")
    RIDE("RIDE"),

    @yb3("UNDEF")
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

    /**
     * Only the seven exact uppercase codes are accepted; anything else, including null, throws
     * IllegalArgumentException.
     */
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
