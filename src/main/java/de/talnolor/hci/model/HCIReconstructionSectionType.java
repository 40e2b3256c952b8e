/*
 * Maps each section-type string to one enum constant and back. The static map built at class load
 * answers fromValue, and toString returns the same string, so the two round-trip for every
 * constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReconstructionSectionType {

    @EnumValue("DEVI")
    DEVI("DEVI"),
    @EnumValue("GIS_BIKE")
    GIS_BIKE("GIS_BIKE"),
    @EnumValue("GIS_FOOT")
    GIS_FOOT("GIS_FOOT"),
    @EnumValue("GIS_KISS")
    GIS_KISS("GIS_KISS"),
    @EnumValue("GIS_PARK")
    GIS_PARK("GIS_PARK"),
    @EnumValue("GIS_TAXI")
    GIS_TAXI("GIS_TAXI"),
    @EnumValue("JNY")
    JNY("JNY"),
    @EnumValue("TRSF")
    TRSF("TRSF"),
    @EnumValue("WALK")
    WALK("WALK");
    private final String value;
    private static Map<String, HCIReconstructionSectionType> constants = new HashMap<String, HCIReconstructionSectionType>();

    static {
        for (HCIReconstructionSectionType c: values()) {
            // Keys are the constructor strings, which equal the constant names here, so each of
            // the nine constants gets its own entry.
            constants.put(c.value, c);
        }
    }

    private HCIReconstructionSectionType(String value) {
        this.value = value;
    }

    public static HCIReconstructionSectionType fromValue(String value) {
        HCIReconstructionSectionType constant = constants.get(value);
        if (constant == null) {
            // An unknown or differently cased string, such as "walk", finds no entry and throws
            // with that string as the message.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
