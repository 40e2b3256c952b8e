package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Each constant carries the exact string used on the wire. fromValue and toString map between the
 * two by that string, so the Java name and the wire string must stay identical in spelling and
 * case.
 */
public enum HCILineJourneyMode {

    @yb3("ALL")
    ALL("ALL"),
    @yb3("OFF")
    OFF("OFF"),
    @yb3("REP")
    REP("REP"),
    @yb3("UNDEF")
    UNDEF("UNDEF");

    private final String value;
    private static Map<String, HCILineJourneyMode> constants = new HashMap<String, HCILineJourneyMode>();

    static {
        for (HCILineJourneyMode c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILineJourneyMode(String value) {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive. An unknown string or null finds no entry and throws
     * IllegalArgumentException rather than returning null.
     */
    public static HCILineJourneyMode fromValue(String value) {
        HCILineJourneyMode constant = constants.get(value);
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
