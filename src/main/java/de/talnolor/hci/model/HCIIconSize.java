/*
 * Converts between one-letter codes and icon size constants: a table built once at class load maps
 * each code to its constant, fromValue reads that table, and toString returns the code, so
 * fromValue(x.toString()) gives back x.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIIconSize {

    /**
     * Default value
     */
    @EnumValue("D")
    D("D"),

    @EnumValue("H")
    H("H"),

    @EnumValue("L")
    L("L"),

    @EnumValue("N")
    N("N"),

    @EnumValue("S")
    S("S");
    private final String value;
    private static Map<String, HCIIconSize> constants = new HashMap<String, HCIIconSize>();

    /**
     * Relies on the map field above already holding an empty map; with the block placed before
     * that declaration, the map would still be null here.
     */
    static
    {
        HCIIconSize[] sizes = values();
        for (HCIIconSize iconSize : sizes) {
            constants.put(iconSize.value, iconSize);
        }
    }

    private HCIIconSize(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIIconSize fromValue(String value) {
        HCIIconSize constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
