package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>HCITariffRefType enum
 * <p>
 * <p>Tariff references with filter types
 * <ul>
 * <li>F - generic fare filter reference/ID
 * <li>FS - fare set filter reference/ID
 * <li>T - ticket filter reference/ID
 * </ul>
 */
public enum HCITariffRefType {
    /**
     * Each constant carries its wire string twice, once in the annotation and once as the
     * constructor value, and the two must match or serialization and fromValue will disagree.
     */
    @EnumValue("F")
    F("F"), @EnumValue("FS")
    FS("FS"), @EnumValue("T")
    T("T");
    private final String value;
    private static Map<String, HCITariffRefType> constants = new HashMap<String, HCITariffRefType>();

    static {
        for (HCITariffRefType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCITariffRefType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Lookup is exact and case-sensitive; an unknown string or null throws
     * IllegalArgumentException with the value as message.
     */
    public static HCITariffRefType fromValue(String value) {
        HCITariffRefType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
