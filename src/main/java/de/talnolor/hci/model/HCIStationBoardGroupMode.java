package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardGroupMode {

    @yb3("NONE")
    NONE("NONE"),
    @yb3("PLTF")
    PLTF("PLTF"),
    @yb3("PROD")
    PROD("PROD"),
    @yb3("STOP")
    STOP("STOP"),
    @yb3("TIME")
    TIME("TIME");
    private final String value;
    /**
     * Wire string to constant table built once at class load; values must stay unique.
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
     * Exact match only; an unknown mode or null throws IllegalArgumentException rather than
     * falling back to NONE.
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
