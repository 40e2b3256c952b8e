/*
 * Maps the strings B, F and FB to enum constants and back: the static block fills a lookup map
 * keyed by each constant's string, fromValue reads that map, and toString returns the same string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIDirectionType {

    @EnumValue("B")
    B("B"),
    @EnumValue("F")
    F("F"),
    @EnumValue("FB")
    FB("FB");
    private final String value;
    private static Map<String, HCIDirectionType> constants = new HashMap<String, HCIDirectionType>();

    private HCIDirectionType(String value) {
        this.value = value;
    }

    public static HCIDirectionType fromValue(String value) {
        HCIDirectionType constant = constants.get(value);
        // Lookup is exact and case-sensitive, so "fb" or null finds no entry and throws with the
        // given string as message.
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
    	HCIDirectionType[] categories = HCIDirectionType.values();
        for (HCIDirectionType categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
