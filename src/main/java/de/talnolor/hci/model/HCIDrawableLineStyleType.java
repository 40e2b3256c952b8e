/*
 * Converts between the line style strings DASH, DOT, GAP and SOLID and enum constants; a static
 * map built once at class load backs fromValue, and toString gives back the same string, so
 * toString followed by fromValue returns the original constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIDrawableLineStyleType {

    @EnumValue("DASH")
    DASH("DASH"),
    @EnumValue("DOT")
    DOT("DOT"),
    @EnumValue("GAP")
    GAP("GAP"),
    @EnumValue("SOLID")
    SOLID("SOLID");
    private final String value;
    /**
     * Filled only by the static block below; the constructor cannot add to it, because enum
     * constants are built before this static field is initialized.
     */
    private static Map<String, HCIDrawableLineStyleType> constants = new HashMap<String, HCIDrawableLineStyleType>();

    private HCIDrawableLineStyleType(String value) {
        this.value = value;
    }

    public static HCIDrawableLineStyleType fromValue(String value) {
        HCIDrawableLineStyleType constant = constants.get(value);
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
    	HCIDrawableLineStyleType[] categories = HCIDrawableLineStyleType.values();
        for (HCIDrawableLineStyleType categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
