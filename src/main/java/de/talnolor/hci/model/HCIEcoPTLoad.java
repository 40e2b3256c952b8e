/*
 * Converts the strings avg and full to enum constants and back through a static lookup map; it has
 * the same two strings as HCIEcoFltLoad but is a separate type.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoPTLoad {

    @EnumValue("avg")
    AVG("avg"),
    @EnumValue("full")
    FULL("full");
    private final String value;
    private static Map<String, HCIEcoPTLoad> constants = new HashMap<String, HCIEcoPTLoad>();

    private HCIEcoPTLoad(String value) {
        this.value = value;
    }

    public static HCIEcoPTLoad fromValue(String value) {
        HCIEcoPTLoad constant = constants.get(value);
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
    	// Must stay below the map declaration: static initializers run in textual order, and an
    	// earlier block would have its entries replaced by the new empty map.
    	HCIEcoPTLoad[] categories = HCIEcoPTLoad.values();
        for (HCIEcoPTLoad categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
