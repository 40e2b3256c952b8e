/*
 * Maps each request-type wire string to one enum constant and back: toString yields the string,
 * and fromValue looks it up in a map that the static block fills once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffRequestType enum
 * <p>
 * <p>Allowed values:
 * <ul>
 * <li>DB-PE
 * <li>DB-VERBUND
 * <li>FULL
 * <li>MIN
 * </ul>
 */
public enum HCITariffRequestType {
    @EnumValue("DB-PE")
    DB_PE("DB-PE"), @EnumValue("DB-VERBUND")
    DB_VERBUND("DB-VERBUND"), @EnumValue("FULL")
    FULL("FULL"), @EnumValue("MIN")
    MIN("MIN");
    private final String value;
    /**
     * The map is keyed by the hyphenated wire value, so fromValue("DB-VERBUND") finds DB_VERBUND,
     * while "DB_VERBUND", the constant name, is rejected.
     */
    private static Map<String, HCITariffRequestType> constants = new HashMap<String, HCITariffRequestType>();

    static {
        for (HCITariffRequestType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffRequestType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCITariffRequestType fromValue(String value) {
        HCITariffRequestType constant = constants.get(value);
        if (constant == null) {
            // Unknown, null or wrongly cased input lands here, with the input itself as the
            // message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
