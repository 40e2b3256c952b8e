package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscription error codes. Each constant's wire string equals its name.
 */
public enum HCISubscrError {

    /**
     * The yb3 text, the constructor argument and the name must stay identical. fromValue looks up
     * the constructor argument, and toString returns it.
     */
    @yb3("BAD_USER_INPUT")
    BAD_USER_INPUT("BAD_USER_INPUT"),
    @yb3("DUPLICATE_ADDRESS")
    DUPLICATE_ADDRESS("DUPLICATE_ADDRESS"),
    @yb3("INCOMP")
    INCOMP("INCOMP"),
    @yb3("INTERNAL_REQUEST_FAILED")
    INTERNAL_REQUEST_FAILED("INTERNAL_REQUEST_FAILED"),
    @yb3("INTERNAL_TIMEOUT")
    INTERNAL_TIMEOUT("INTERNAL_TIMEOUT"),
    @yb3("NOT_FOUND_IN_DATA")
    NOT_FOUND_IN_DATA("NOT_FOUND_IN_DATA"),
    @yb3("NO_SUCH_CHANNEL")
    NO_SUCH_CHANNEL("NO_SUCH_CHANNEL"),
    @yb3("NO_SUCH_SUBSCRIPTION")
    NO_SUCH_SUBSCRIPTION("NO_SUCH_SUBSCRIPTION"),
    @yb3("NO_SUCH_USER")
    NO_SUCH_USER("NO_SUCH_USER"),
    @yb3("TECHNICAL_ERROR")
    TECHNICAL_ERROR("TECHNICAL_ERROR"),
    @yb3("TOO_MANY_SUBSCRIPTIONS")
    TOO_MANY_SUBSCRIPTIONS("TOO_MANY_SUBSCRIPTIONS"),
    @yb3("UNDEF")
    UNDEF("UNDEF");

    /**
     * Filled once from values() in the static block and never changed afterwards.
     */
    private final static Map<String, HCISubscrError> constants = new HashMap<String, HCISubscrError>();

    static {
        for (HCISubscrError c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCISubscrError(final String v) {
        value = v;
    }

    /**
     * Looks up the exact, case-sensitive string. An unknown value or null throws
     * IllegalArgumentException and never falls back to UNDEF, so callers that need a fallback must
     * catch it.
     */
    public static HCISubscrError fromValue(final String v) {
        final HCISubscrError constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return value;
    }

}
