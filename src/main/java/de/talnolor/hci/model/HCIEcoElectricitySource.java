/*
 * Converts the strings eur, nor and std to enum constants and back; the strings are lower-case
 * while constant names are upper-case, and a static lookup map built at class load serves
 * fromValue.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoElectricitySource {

    @EnumValue("eur")
    EUR("eur"),
    @EnumValue("nor")
    NOR("nor"),
    @EnumValue("std")
    STD("std");
    private final String value;
    private static Map<String, HCIEcoElectricitySource> constants = new HashMap<String, HCIEcoElectricitySource>();

    private HCIEcoElectricitySource(String value) {
        this.value = value;
    }

    public static HCIEcoElectricitySource fromValue(String value) {
        HCIEcoElectricitySource constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the lower-case string, not the constant name, so NOR prints as "nor", the form
     * fromValue accepts.
     */
    public String toString() {
        return this.value;
    }

    static {
    	HCIEcoElectricitySource[] categories = HCIEcoElectricitySource.values();
        for (HCIEcoElectricitySource categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
