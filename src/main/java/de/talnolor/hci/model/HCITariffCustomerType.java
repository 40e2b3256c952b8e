/*
 * A three-valued enum, GK, KMU and PK, that converts between each constant and its string.
 * toString() returns the string, and fromValue() finds the constant in a map built in the static
 * block.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCITariffCustomerType {
    @EnumValue("GK")
    GK("GK"),
    @EnumValue("KMU")
    KMU("KMU"),
    @EnumValue("PK")
    PK("PK");
    private final String value;
    private static Map<String, HCITariffCustomerType> constants = new HashMap<String, HCITariffCustomerType>();

    static {
        for (HCITariffCustomerType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffCustomerType(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact, so "pk" or null finds no entry and throws IllegalArgumentException naming
     * the input.
     */
    public static HCITariffCustomerType fromValue(String value) {
        HCITariffCustomerType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
