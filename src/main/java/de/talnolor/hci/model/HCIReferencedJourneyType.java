package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * HAT_ and IST_ constants come in matching pairs, one for each relation kind, plus DEFAULT,
 * DEFAULT_R and UNDEF. A constant added on one side usually needs its partner on the other.
 */
public enum HCIReferencedJourneyType {

    @yb3("DEFAULT")
    DEFAULT("DEFAULT"),
    @yb3("DEFAULT_R")
    DEFAULT_R("DEFAULT_R"),
    @yb3("HAT_ENTLASTUNG")
    HAT_ENTLASTUNG("HAT_ENTLASTUNG"),
    @yb3("HAT_ERSATZFAHRT")
    HAT_ERSATZFAHRT("HAT_ERSATZFAHRT"),
    @yb3("HAT_FORTFUEHRUNG")
    HAT_FORTFUEHRUNG("HAT_FORTFUEHRUNG"),
    @yb3("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
    HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
    @yb3("HAT_FORTFUEHRUNG_VON_TRENNUNG")
    HAT_FORTFUEHRUNG_VON_TRENNUNG("HAT_FORTFUEHRUNG_VON_TRENNUNG"),
    @yb3("HAT_TRENNUNG")
    HAT_TRENNUNG("HAT_TRENNUNG"),
    @yb3("HAT_VERSTAERKERFAHRT")
    HAT_VERSTAERKERFAHRT("HAT_VERSTAERKERFAHRT"),
    @yb3("HAT_ZUSAMMENFUEHRUNG")
    HAT_ZUSAMMENFUEHRUNG("HAT_ZUSAMMENFUEHRUNG"),
    @yb3("IST_ENTLASTUNG")
    IST_ENTLASTUNG("IST_ENTLASTUNG"),
    @yb3("IST_ERSATZFAHRT")
    IST_ERSATZFAHRT("IST_ERSATZFAHRT"),
    @yb3("IST_FORTFUEHRUNG")
    IST_FORTFUEHRUNG("IST_FORTFUEHRUNG"),
    @yb3("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
    IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
    @yb3("IST_FORTFUEHRUNG_VON_TRENNUNG")
    IST_FORTFUEHRUNG_VON_TRENNUNG("IST_FORTFUEHRUNG_VON_TRENNUNG"),
    @yb3("IST_TRENNUNG")
    IST_TRENNUNG("IST_TRENNUNG"),
    @yb3("IST_VERSTAERKERFAHRT")
    IST_VERSTAERKERFAHRT("IST_VERSTAERKERFAHRT"),
    @yb3("IST_ZUSAMMENFUEHRUNG")
    IST_ZUSAMMENFUEHRUNG("IST_ZUSAMMENFUEHRUNG"),
    /**
     * UNDEF is an ordinary constant: fromValue still throws for unknown strings and never falls
     * back to UNDEF.
     */
    @yb3("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    private static Map<String, HCIReferencedJourneyType> constants = new HashMap<String, HCIReferencedJourneyType>();

    static {
        for (HCIReferencedJourneyType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIReferencedJourneyType(String value) {
        this.value = value;
    }

    /**
     * The lookup map is built once in the static block from values(), so a new constant is found
     * without any other change.
     */
    public static HCIReferencedJourneyType fromValue(String value) {
        HCIReferencedJourneyType constant = constants.get(value);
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
