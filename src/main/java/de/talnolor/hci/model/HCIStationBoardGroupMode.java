/*
 * Lists five grouping codes, each with a matching @EnumValue string; toString returns the code,
 * and fromValue resolves it through a map filled once when the class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardGroupMode {

    @EnumValue("NONE")
    NONE("NONE"),
    @EnumValue("PLTF")
    PLTF("PLTF"),
    @EnumValue("PROD")
    PROD("PROD"),
    @EnumValue("STOP")
    STOP("STOP"),
    @EnumValue("TIME")
    TIME("TIME");
    private final String value;
    /**
     * The static block below fills this map, so this declaration must stay above it.
     */
    private static Map<String, HCIStationBoardGroupMode> constants = new HashMap<String, HCIStationBoardGroupMode>();

    static {
        for (HCIStationBoardGroupMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIStationBoardGroupMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Matches exact strings only: fromValue("PLTF") returns PLTF, while "pltf" or null throws
     * IllegalArgumentException. "NONE" is a listed constant, so it resolves normally and does not
     * mean a missing value.
     */
    public static HCIStationBoardGroupMode fromValue(String value) {
        HCIStationBoardGroupMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
