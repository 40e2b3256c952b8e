/*
 * Maps the single wire string GeoJSON to its enum constant and back: fromValue resolves it through
 * a map filled once at class load, and toString returns the same string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGeoDataType {

    @EnumValue("GeoJSON")
    GEO_JSON("GeoJSON");
    private final String value;
    private static Map<String, HCIGeoDataType> constants = new HashMap<String, HCIGeoDataType>();

    static {
        for (HCIGeoDataType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGeoDataType(String value) {
        this.value = value;
    }

    public static HCIGeoDataType fromValue(String value) {
        HCIGeoDataType constant = constants.get(value);
        // Matching is case-sensitive, so geojson or null throws IllegalArgumentException with that
        // value as its message.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
