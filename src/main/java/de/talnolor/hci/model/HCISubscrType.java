package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscription kinds. Each constant's value string equals its name and is what toString returns
 * and fromValue accepts.
 */
public enum HCISubscrType {

    @yb3("DETAILS_CONNECTION")
    DETAILS_CONNECTION("DETAILS_CONNECTION"),
    @yb3("DETAILS_INTERVAL")
    DETAILS_INTERVAL("DETAILS_INTERVAL"),
    @yb3("DETAILS_JOURNEY")
    DETAILS_JOURNEY("DETAILS_JOURNEY"),
    @yb3("FEED_RSS")
    FEED_RSS("FEED_RSS"),
    @yb3("FEED_TWITTER")
    FEED_TWITTER("FEED_TWITTER"),
    @yb3("INCOMP")
    INCOMP("INCOMP"),
    @yb3("STATISTICS_LINE")
    STATISTICS_LINE("STATISTICS_LINE"),
    @yb3("STATISTICS_ORGANISATION")
    STATISTICS_ORGANISATION("STATISTICS_ORGANISATION"),
    @yb3("STATISTICS_REGION")
    STATISTICS_REGION("STATISTICS_REGION"),
    @yb3("STATISTICS_ROUTE")
    STATISTICS_ROUTE("STATISTICS_ROUTE"),
    @yb3("STATISTICS_STOP")
    STATISTICS_STOP("STATISTICS_STOP"),
    @yb3("UNDEF")
    UNDEF("UNDEF");
    private final String value;
    /**
     * Built once from values(); a new constant is found by fromValue without further changes.
     */
    private static Map<String, HCISubscrType> constants = new HashMap<String, HCISubscrType>();

    static {
        for (HCISubscrType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrType(String value) {
        this.value = value;
    }

    /**
     * Case-sensitive lookup; unknown or null input throws IllegalArgumentException rather than
     * mapping to UNDEF.
     */
    public static HCISubscrType fromValue(String value) {
        HCISubscrType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Yields the value string, not anything derived from ordinal, so reordering constants does not
     * change it.
     */
    public String toString() {
        return this.value;
    }

}
