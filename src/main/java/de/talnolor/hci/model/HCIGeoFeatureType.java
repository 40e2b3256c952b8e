/*
 * Converts between four wire strings and enum constants, each string spelled exactly like its
 * constant name; fromValue reads them through a map filled once at class load, and toString writes
 * them back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGeoFeatureType {

    @EnumValue("BICYCLE_PATH")
    BICYCLE_PATH("BICYCLE_PATH"),

    @EnumValue("SERVICE_AREA")
    SERVICE_AREA("SERVICE_AREA"),

    @EnumValue("STATION_AREA")
    STATION_AREA("STATION_AREA"),

    @EnumValue("TRAFFIC")
    TRAFFIC("TRAFFIC");
    private final String value;
    private static Map<String, HCIGeoFeatureType> constants = new HashMap<String, HCIGeoFeatureType>();

    static {
        // Runs after the constants exist and the map has been created; enum constructors cannot
        // reach this non-constant static map, so it is filled here.
        for (HCIGeoFeatureType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIGeoFeatureType(String value) {
        this.value = value;
    }

    public static HCIGeoFeatureType fromValue(String value) {
        HCIGeoFeatureType constant = constants.get(value);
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
