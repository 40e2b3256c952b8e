/*
 * Maps a fixed set of error code strings to enum constants and back: fromValue turns a code into
 * its constant through a static lookup map, and toString gives the code string back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCISubscrError {

    /**
     * The EnumValue text, the constructor argument and the name must stay identical. fromValue looks up
     * the constructor argument, and toString returns it.
     */
    @EnumValue("BAD_USER_INPUT")
    BAD_USER_INPUT("BAD_USER_INPUT"),
    @EnumValue("DUPLICATE_ADDRESS")
    DUPLICATE_ADDRESS("DUPLICATE_ADDRESS"),
    @EnumValue("INCOMP")
    INCOMP("INCOMP"),
    @EnumValue("INTERNAL_REQUEST_FAILED")
    INTERNAL_REQUEST_FAILED("INTERNAL_REQUEST_FAILED"),
    @EnumValue("INTERNAL_TIMEOUT")
    INTERNAL_TIMEOUT("INTERNAL_TIMEOUT"),
    @EnumValue("NOT_FOUND_IN_DATA")
    NOT_FOUND_IN_DATA("NOT_FOUND_IN_DATA"),
    @EnumValue("NO_SUCH_CHANNEL")
    NO_SUCH_CHANNEL("NO_SUCH_CHANNEL"),
    @EnumValue("NO_SUCH_SUBSCRIPTION")
    NO_SUCH_SUBSCRIPTION("NO_SUCH_SUBSCRIPTION"),
    @EnumValue("NO_SUCH_USER")
    NO_SUCH_USER("NO_SUCH_USER"),
    @EnumValue("TECHNICAL_ERROR")
    TECHNICAL_ERROR("TECHNICAL_ERROR"),
    @EnumValue("TOO_MANY_SUBSCRIPTIONS")
    TOO_MANY_SUBSCRIPTIONS("TOO_MANY_SUBSCRIPTIONS"),
    @EnumValue("UNDEF")
    UNDEF("UNDEF");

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
     * The lookup is exact and case-sensitive: "UNDEF" returns UNDEF, while "undef", an empty
     * string or null find nothing and throw IllegalArgumentException with v as its message.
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
