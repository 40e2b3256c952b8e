/*
 * Converts the strings avg and euro3 to euro6 to enum constants and back through a map filled by
 * the static block; constant names such as EURO_3 differ from their strings.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoEuroNorm {

    @EnumValue("avg")
    AVG("avg"),
    @EnumValue("euro3")
    EURO_3("euro3"),
    @EnumValue("euro4")
    EURO_4("euro4"),
    @EnumValue("euro5")
    EURO_5("euro5"),
    @EnumValue("euro6")
    EURO_6("euro6");
    private final String value;
    private static Map<String, HCIEcoEuroNorm> constants = new HashMap<String, HCIEcoEuroNorm>();

    private HCIEcoEuroNorm(String value) {
        this.value = value;
    }

    public static HCIEcoEuroNorm fromValue(String value) {
        HCIEcoEuroNorm constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Example: EURO_5.toString() gives "euro5", while name() would give "EURO_5", which fromValue
     * rejects with an IllegalArgumentException.
     */
    public String toString() {
        return this.value;
    }

    static {
    	HCIEcoEuroNorm[] categories = HCIEcoEuroNorm.values();
        for (HCIEcoEuroNorm categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
