package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant carries its wire string twice, once in the annotation and once as the constructor
 * argument; both must match, because fromValue and toString use only the constructor value.
 */
public enum HCIReconstructionSectionType {

    @yb3("DEVI")
    DEVI("DEVI"),
    @yb3("GIS_BIKE")
    GIS_BIKE("GIS_BIKE"),
    @yb3("GIS_FOOT")
    GIS_FOOT("GIS_FOOT"),
    @yb3("GIS_KISS")
    GIS_KISS("GIS_KISS"),
    @yb3("GIS_PARK")
    GIS_PARK("GIS_PARK"),
    @yb3("GIS_TAXI")
    GIS_TAXI("GIS_TAXI"),
    @yb3("JNY")
    JNY("JNY"),
    @yb3("TRSF")
    TRSF("TRSF"),
    @yb3("WALK")
    WALK("WALK");
    private final String value;
    private static Map<String, HCIReconstructionSectionType> constants = new HashMap<String, HCIReconstructionSectionType>();

    static {
        for (HCIReconstructionSectionType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReconstructionSectionType(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive lookup; an unknown string throws IllegalArgumentException carrying
     * that string, and a null key misses and throws too.
     */
    public static HCIReconstructionSectionType fromValue(String value) {
        HCIReconstructionSectionType constant = constants.get(value);
        if (constant == null) {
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
