/*
 * Converts the strings avg and full to enum constants and back, using a static map filled at class
 * load for fromValue.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFltLoad {

    @EnumValue("avg")
    AVG("avg"),
    @EnumValue("full")
    FULL("full");
    private final String value;
    private static Map<String, HCIEcoFltLoad> constants = new HashMap<String, HCIEcoFltLoad>();

    private HCIEcoFltLoad(String value) {
        this.value = value;
    }

    /**
     * Map lookup with no fallback: any string other than "avg" or "full", including null, raises
     * IllegalArgumentException.
     */
    public static HCIEcoFltLoad fromValue(String value) {
        HCIEcoFltLoad constant = constants.get(value);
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
    	HCIEcoFltLoad[] categories = HCIEcoFltLoad.values();
        for (HCIEcoFltLoad categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
