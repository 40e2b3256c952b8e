package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Constant names follow prefixes DIST, EXCL, SLCT and ONLY with a suffix such as ATTR or STNR;
 * wire strings equal the names exactly, underscores included.
 */
public enum HCILocationNGrammFilterMode {

    @yb3("DIST_ATTR")
    DIST_ATTR("DIST_ATTR"),

    @yb3("DIST_INFO")
    DIST_INFO("DIST_INFO"),

    @yb3("DIST_OPRT")
    DIST_OPRT("DIST_OPRT"),

    @yb3("DIST_PERI")
    DIST_PERI("DIST_PERI"),

    @yb3("DIST_PERI_REQ")
    DIST_PERI_REQ("DIST_PERI_REQ"),

    @yb3("DIST_RNG")
    DIST_RNG("DIST_RNG"),

    @yb3("DIST_STNR")
    DIST_STNR("DIST_STNR"),

    @yb3("DIST_STNR_PREF")
    DIST_STNR_PREF("DIST_STNR_PREF"),

    @yb3("EXCL_ATTR")
    EXCL_ATTR("EXCL_ATTR"),

    @yb3("EXCL_INFO")
    EXCL_INFO("EXCL_INFO"),

    @yb3("EXCL_META")
    EXCL_META("EXCL_META"),

    @yb3("EXCL_OPRT")
    EXCL_OPRT("EXCL_OPRT"),

    @yb3("EXCL_PERI")
    EXCL_PERI("EXCL_PERI"),

    @yb3("EXCL_PERI_REQ")
    EXCL_PERI_REQ("EXCL_PERI_REQ"),

    @yb3("EXCL_RNG")
    EXCL_RNG("EXCL_RNG"),

    @yb3("EXCL_STNR")
    EXCL_STNR("EXCL_STNR"),

    @yb3("EXCL_STNR_PREF")
    EXCL_STNR_PREF("EXCL_STNR_PREF"),

    @yb3("ONLY_META")
    ONLY_META("ONLY_META"),

    @yb3("SLCT_ATTR")
    SLCT_ATTR("SLCT_ATTR"),

    @yb3("SLCT_INFO")
    SLCT_INFO("SLCT_INFO"),

    @yb3("SLCT_OPRT")
    SLCT_OPRT("SLCT_OPRT"),

    @yb3("SLCT_PERI")
    SLCT_PERI("SLCT_PERI"),

    @yb3("SLCT_PERI_REQ")
    SLCT_PERI_REQ("SLCT_PERI_REQ"),

    @yb3("SLCT_PROD")
    SLCT_PROD("SLCT_PROD"),

    @yb3("SLCT_RNG")
    SLCT_RNG("SLCT_RNG"),

    @yb3("SLCT_STNR")
    SLCT_STNR("SLCT_STNR"),

    @yb3("SLCT_STNR_PREF")
    SLCT_STNR_PREF("SLCT_STNR_PREF");

    /**
     * A map from wire string to constant, built once, so lookups need no scan of values() per
     * call.
     */
    private static Map<String, HCILocationNGrammFilterMode> constants = new HashMap<String, HCILocationNGrammFilterMode>();

    static {
        HCILocationNGrammFilterMode[] values = values();
        // Put keeps the last constant for a duplicate key, so every wire string must stay unique
        // or an earlier constant becomes unreachable through fromValue.
        for(HCILocationNGrammFilterMode value : values) {
            constants.put(value.value, value);
        }
    }

    private final String value;

    HCILocationNGrammFilterMode(String value) {
        this.value = value;
    }

    /**
     * Exact match only; "dist_attr" or null throws IllegalArgumentException with the given text.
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
