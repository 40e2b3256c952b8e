/*
 * Maps six three-letter strings to constants of the same name and back; fromValue looks strings up
 * in a map the static block builds from values(), and toString returns the stored string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoCarrierType {

    @EnumValue("BEE")
    BEE("BEE"),
    @EnumValue("IMT")
    IMT("IMT"),
    @EnumValue("PFT")
    PFT("PFT"),
    @EnumValue("PRT")
    PRT("PRT"),
    @EnumValue("PTM")
    PTM("PTM"),
    @EnumValue("PUT")
    PUT("PUT");
    private final String value;
    private static Map<String, HCIEcoCarrierType> constants = new HashMap<String, HCIEcoCarrierType>();

    private HCIEcoCarrierType(String value) {
        this.value = value;
    }

    public static HCIEcoCarrierType fromValue(String value) {
        HCIEcoCarrierType constant = constants.get(value);
        if (constant == null) {
            // An unknown or null string ends here; the exception message is the rejected input, so
            // a failed parse shows the offending value.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

    static {
    	HCIEcoCarrierType[] categories = HCIEcoCarrierType.values();
        for (HCIEcoCarrierType categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
