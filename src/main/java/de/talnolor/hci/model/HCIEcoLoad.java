/*
 * Maps avg, high, low and medium to enum constants and back; the four strings are keys of a static
 * map built at class load, which fromValue queries and toString mirrors.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoLoad {

    @EnumValue("avg")
    AVG("avg"),
    @EnumValue("high")
    HIGH("high"),
    @EnumValue("low")
    LOW("low"),
    @EnumValue("medium")
    MEDIUM("medium");
    private final String value;
    private static Map<String, HCIEcoLoad> constants = new HashMap<String, HCIEcoLoad>();

    private HCIEcoLoad(String value) {
        this.value = value;
    }

    /**
     * Returns a constant only for an exact match, so "Medium" throws; callers parsing outside
     * input need to handle IllegalArgumentException.
     */
    public static HCIEcoLoad fromValue(String value) {
        HCIEcoLoad constant = constants.get(value);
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
    	HCIEcoLoad[] categories = HCIEcoLoad.values();
        for (HCIEcoLoad categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
