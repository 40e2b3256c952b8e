/*
 * Enumerates type codes, each carrying its own string, with a lookup table that turns a string
 * back into its constant. fromValue(t.toString()) returns t for every constant, since the table is
 * keyed by the same string that toString() returns.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrType {

    @EnumValue("DETAILS_CONNECTION")
    DETAILS_CONNECTION("DETAILS_CONNECTION"),
    @EnumValue("DETAILS_INTERVAL")
    DETAILS_INTERVAL("DETAILS_INTERVAL"),
    @EnumValue("DETAILS_JOURNEY")
    DETAILS_JOURNEY("DETAILS_JOURNEY"),
    @EnumValue("FEED_RSS")
    FEED_RSS("FEED_RSS"),
    @EnumValue("FEED_TWITTER")
    FEED_TWITTER("FEED_TWITTER"),
    @EnumValue("INCOMP")
    INCOMP("INCOMP"),
    @EnumValue("STATISTICS_LINE")
    STATISTICS_LINE("STATISTICS_LINE"),
    @EnumValue("STATISTICS_ORGANISATION")
    STATISTICS_ORGANISATION("STATISTICS_ORGANISATION"),
    @EnumValue("STATISTICS_REGION")
    STATISTICS_REGION("STATISTICS_REGION"),
    @EnumValue("STATISTICS_ROUTE")
    STATISTICS_ROUTE("STATISTICS_ROUTE"),
    @EnumValue("STATISTICS_STOP")
    STATISTICS_STOP("STATISTICS_STOP"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    private static Map<String, HCISubscrType> constants = new HashMap<String, HCISubscrType>();

    static {
        // Runs once after all constants exist and adds one entry per constant; twelve distinct
        // strings give twelve keys, so no entry is overwritten.
        for (HCISubscrType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrType(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException carrying the unmatched string, for example for "undef" or
     * null, rather than returning UNDEF.
     */
    public static HCISubscrType fromValue(String value) {
        HCISubscrType constant = constants.get(value);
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
