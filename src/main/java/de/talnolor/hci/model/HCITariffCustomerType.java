package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Customer type codes; the value string equals the constant name.
 */
public enum HCITariffCustomerType {
    @yb3("GK")
    GK("GK"),
    @yb3("KMU")
    KMU("KMU"),
    @yb3("PK")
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
     * Exact lookup; unknown input, including null, throws IllegalArgumentException instead of
     * returning null.
     */
    public static HCITariffCustomerType fromValue(String value) {
        HCITariffCustomerType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the value string accepted by fromValue.
     */
    public String toString() {
        return this.value;
    }

}
