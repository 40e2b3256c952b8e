/*
 * Converts reference-type strings to the nineteen enum constants and back. The static block copies
 * each constant's string into a HashMap once, fromValue does one exact, case-sensitive lookup, and
 * toString returns the stored string unchanged, so fromValue(x.toString()) gives back x for every
 * constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIReferencedJourneyType {

    @EnumValue("DEFAULT")
    DEFAULT("DEFAULT"),
    @EnumValue("DEFAULT_R")
    DEFAULT_R("DEFAULT_R"),
    @EnumValue("HAT_ENTLASTUNG")
    HAT_ENTLASTUNG("HAT_ENTLASTUNG"),
    @EnumValue("HAT_ERSATZFAHRT")
    HAT_ERSATZFAHRT("HAT_ERSATZFAHRT"),
    @EnumValue("HAT_FORTFUEHRUNG")
    HAT_FORTFUEHRUNG("HAT_FORTFUEHRUNG"),
    @EnumValue("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
    HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("HAT_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
    @EnumValue("HAT_FORTFUEHRUNG_VON_TRENNUNG")
    HAT_FORTFUEHRUNG_VON_TRENNUNG("HAT_FORTFUEHRUNG_VON_TRENNUNG"),
    @EnumValue("HAT_TRENNUNG")
    HAT_TRENNUNG("HAT_TRENNUNG"),
    @EnumValue("HAT_VERSTAERKERFAHRT")
    HAT_VERSTAERKERFAHRT("HAT_VERSTAERKERFAHRT"),
    @EnumValue("HAT_ZUSAMMENFUEHRUNG")
    HAT_ZUSAMMENFUEHRUNG("HAT_ZUSAMMENFUEHRUNG"),
    @EnumValue("IST_ENTLASTUNG")
    IST_ENTLASTUNG("IST_ENTLASTUNG"),
    @EnumValue("IST_ERSATZFAHRT")
    IST_ERSATZFAHRT("IST_ERSATZFAHRT"),
    @EnumValue("IST_FORTFUEHRUNG")
    IST_FORTFUEHRUNG("IST_FORTFUEHRUNG"),
    @EnumValue("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG")
    IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG("IST_FORTFUEHRUNG_DURCH_ZUSAMMENFUEHRUNG"),
    @EnumValue("IST_FORTFUEHRUNG_VON_TRENNUNG")
    IST_FORTFUEHRUNG_VON_TRENNUNG("IST_FORTFUEHRUNG_VON_TRENNUNG"),
    @EnumValue("IST_TRENNUNG")
    IST_TRENNUNG("IST_TRENNUNG"),
    @EnumValue("IST_VERSTAERKERFAHRT")
    IST_VERSTAERKERFAHRT("IST_VERSTAERKERFAHRT"),
    @EnumValue("IST_ZUSAMMENFUEHRUNG")
    IST_ZUSAMMENFUEHRUNG("IST_ZUSAMMENFUEHRUNG"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    /**
     * Filled only by the static block below; nothing removes entries later, so lookups see a fixed
     * set of nineteen keys.
     */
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
     * A null argument is also accepted by HashMap.get, finds nothing, and so ends in the same
     * IllegalArgumentException, whose message then reads "null".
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
        // Returns the exact matching string, such as "HAT_TRENNUNG" for HAT_TRENNUNG, which is
        // also what name() would give, since every string equals its constant name.
        return this.value;
    }

}
