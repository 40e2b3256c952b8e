/*
 * Lists the filter modes, each bound to a wire string identical to its constant name, and converts
 * between the two: fromValue looks strings up in a static map built once from values(), and
 * toString gives the string back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCILocationNGrammFilterMode {

    /**
     * The constants form prefix families (DIST_, EXCL_, SLCT_ and one ONLY_ entry) over mostly
     * shared suffixes, but nothing in this enum groups or parses them; each is matched only as a
     * whole string.
     */
    @EnumValue("DIST_ATTR")
    DIST_ATTR("DIST_ATTR"),

    @EnumValue("DIST_INFO")
    DIST_INFO("DIST_INFO"),

    @EnumValue("DIST_OPRT")
    DIST_OPRT("DIST_OPRT"),

    @EnumValue("DIST_PERI")
    DIST_PERI("DIST_PERI"),

    @EnumValue("DIST_PERI_REQ")
    DIST_PERI_REQ("DIST_PERI_REQ"),

    @EnumValue("DIST_RNG")
    DIST_RNG("DIST_RNG"),

    @EnumValue("DIST_STNR")
    DIST_STNR("DIST_STNR"),

    @EnumValue("DIST_STNR_PREF")
    DIST_STNR_PREF("DIST_STNR_PREF"),

    @EnumValue("EXCL_ATTR")
    EXCL_ATTR("EXCL_ATTR"),

    @EnumValue("EXCL_INFO")
    EXCL_INFO("EXCL_INFO"),

    @EnumValue("EXCL_META")
    EXCL_META("EXCL_META"),

    @EnumValue("EXCL_OPRT")
    EXCL_OPRT("EXCL_OPRT"),

    @EnumValue("EXCL_PERI")
    EXCL_PERI("EXCL_PERI"),

    @EnumValue("EXCL_PERI_REQ")
    EXCL_PERI_REQ("EXCL_PERI_REQ"),

    @EnumValue("EXCL_RNG")
    EXCL_RNG("EXCL_RNG"),

    @EnumValue("EXCL_STNR")
    EXCL_STNR("EXCL_STNR"),

    @EnumValue("EXCL_STNR_PREF")
    EXCL_STNR_PREF("EXCL_STNR_PREF"),

    @EnumValue("ONLY_META")
    ONLY_META("ONLY_META"),

    @EnumValue("SLCT_ATTR")
    SLCT_ATTR("SLCT_ATTR"),

    @EnumValue("SLCT_INFO")
    SLCT_INFO("SLCT_INFO"),

    @EnumValue("SLCT_OPRT")
    SLCT_OPRT("SLCT_OPRT"),

    @EnumValue("SLCT_PERI")
    SLCT_PERI("SLCT_PERI"),

    @EnumValue("SLCT_PERI_REQ")
    SLCT_PERI_REQ("SLCT_PERI_REQ"),

    @EnumValue("SLCT_PROD")
    SLCT_PROD("SLCT_PROD"),

    @EnumValue("SLCT_RNG")
    SLCT_RNG("SLCT_RNG"),

    @EnumValue("SLCT_STNR")
    SLCT_STNR("SLCT_STNR"),

    @EnumValue("SLCT_STNR_PREF")
    SLCT_STNR_PREF("SLCT_STNR_PREF");

    /**
     * Keyed by the wire string; since every string is unique, each put adds a new entry and the
     * map ends with all 27 constants.
     */
    private static Map<String, HCILocationNGrammFilterMode> constants = new HashMap<String, HCILocationNGrammFilterMode>();

    static {
        HCILocationNGrammFilterMode[] values = values();
        for(HCILocationNGrammFilterMode value : values) {
            constants.put(value.value, value);
        }
    }

    private final String value;

    HCILocationNGrammFilterMode(String value) {
        this.value = value;
    }

    /**
     * Because the strings equal the names, fromValue("SLCT_PROD") returns SLCT_PROD much like
     * valueOf would, and an unknown string throws IllegalArgumentException with the bare string as
     * its message.
     */
    public static HCILocationNGrammFilterMode fromValue(String value) {
        HCILocationNGrammFilterMode constant = constants.get(value);
        if(constant == null) {
            throw new IllegalArgumentException(value);
        }

        return constant;
    }

    @Override
    public String toString() {
        return value;
    }

}
