package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIStationBoardType {

    @yb3("ARR")
    ARR("ARR"),
    @yb3("ARR_EQUIVS")
    ARR_EQUIVS("ARR_EQUIVS"),
    @yb3("ARR_MAST")
    ARR_MAST("ARR_MAST"),
    @yb3("ARR_STATION")
    ARR_STATION("ARR_STATION"),
    @yb3("DEP")
    DEP("DEP"),
    @yb3("DEP_EQUIVS")
    DEP_EQUIVS("DEP_EQUIVS"),
    @yb3("DEP_MAST")
    DEP_MAST("DEP_MAST"),
    @yb3("DEP_STATION")
    DEP_STATION("DEP_STATION");
    private final String value;
    /**
     * Wire string to constant table; the eight values are all distinct, which the static loop
     * relies on.
     */
    private static Map<String, HCIStationBoardType> constants = new HashMap<String, HCIStationBoardType>();

    static {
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
     * Case-sensitive lookup; "dep" or any unlisted string throws IllegalArgumentException.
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
