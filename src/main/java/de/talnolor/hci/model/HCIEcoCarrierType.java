package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Each wire string equals its constant name, for example "PRT" maps to PRT.
 */
public enum HCIEcoCarrierType {

    @yb3("BEE")
    BEE("BEE"),
    @yb3("IMT")
    IMT("IMT"),
    @yb3("PFT")
    PFT("PFT"),
    @yb3("PRT")
    PRT("PRT"),
    @yb3("PTM")
    PTM("PTM"),
    @yb3("PUT")
    PUT("PUT");
    private final String value;
    private static Map<String, HCIEcoCarrierType> constants = new HashMap<String, HCIEcoCarrierType>();

    private HCIEcoCarrierType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive exact lookup; any unlisted code throws IllegalArgumentException rather than
     * returning null.
     */
    public static HCIEcoCarrierType fromValue(String value) {
        HCIEcoCarrierType constant = constants.get(value);
        if (constant == null) {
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
