/*
 * Turns the lower-case strings avg and modern into enum constants and back through a map keyed by
 * each constant's string, which the static block fills at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoAircraftFleet {

    @EnumValue("avg")
    AVG("avg"),
    @EnumValue("modern")
    MODERN("modern");
    private final String value;
    private static Map<String, HCIEcoAircraftFleet> constants = new HashMap<String, HCIEcoAircraftFleet>();

    private HCIEcoAircraftFleet(String value) {
        this.value = value;
    }

    /**
     * Matching is exact: "AVG", the constant's name, is not a key, so fromValue("AVG") throws;
     * only "avg" yields AVG.
     */
    public static HCIEcoAircraftFleet fromValue(String value) {
        HCIEcoAircraftFleet constant = constants.get(value);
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
    	HCIEcoAircraftFleet[] categories = HCIEcoAircraftFleet.values();
        for (HCIEcoAircraftFleet categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
