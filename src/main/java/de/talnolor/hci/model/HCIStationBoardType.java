/*
 * Lists eight board-type codes, four starting with ARR and four with DEP; toString returns each
 * code and fromValue resolves it through a map built once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardType {

    @EnumValue("ARR")
    ARR("ARR"),
    @EnumValue("ARR_EQUIVS")
    ARR_EQUIVS("ARR_EQUIVS"),
    @EnumValue("ARR_MAST")
    ARR_MAST("ARR_MAST"),
    @EnumValue("ARR_STATION")
    ARR_STATION("ARR_STATION"),
    @EnumValue("DEP")
    DEP("DEP"),
    @EnumValue("DEP_EQUIVS")
    DEP_EQUIVS("DEP_EQUIVS"),
    @EnumValue("DEP_MAST")
    DEP_MAST("DEP_MAST"),
    @EnumValue("DEP_STATION")
    DEP_STATION("DEP_STATION");
    private final String value;
    private static Map<String, HCIStationBoardType> constants = new HashMap<String, HCIStationBoardType>();

    static {
        // Loads all eight constants into the map; the map's declaration above must stay before
        // this block so it exists when the loop runs.
        for (HCIStationBoardType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIStationBoardType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Compares whole strings only: fromValue("DEP_MAST") returns DEP_MAST, while a prefix such as
     * "DEP_" or a lowercase variant finds no entry and throws IllegalArgumentException carrying
     * the input, as does null.
     */
    public static HCIStationBoardType fromValue(String value) {
        HCIStationBoardType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
