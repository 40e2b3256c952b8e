package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire strings use hyphens, which Java names cannot hold, so constant names swap them for
 * underscores; for example fromValue("EXACT-LW") returns EXACT_LW and fromValue("EXACT_LW")
 * throws.
 */
public enum HCIJourneyMatchCombineMode {

    @yb3("EXACT-LW")
    EXACT_LW("EXACT-LW"),
    @yb3("LW")
    LW("LW"),
    @yb3("LW-TIME")
    LW_TIME("LW-TIME"),
    @yb3("NONE")
    NONE("NONE"),
    @yb3("VW-LW")
    VW_LW("VW-LW"),
    @yb3("VW-RI")
    VW_RI("VW-RI");
    private final String value;
    private static Map<String, HCIJourneyMatchCombineMode> constants = new HashMap<>();

    static {
        for (HCIJourneyMatchCombineMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyMatchCombineMode(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Only the hyphenated wire form is accepted; name() output of a hyphenated constant does not
     * round-trip through this method.
     */
    public static HCIJourneyMatchCombineMode fromValue(String value) {
        HCIJourneyMatchCombineMode constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
