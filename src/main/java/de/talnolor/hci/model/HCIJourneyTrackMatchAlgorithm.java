/*
 * Maps the wire string "AUTO" to the enum's one constant and back. The static block indexes each
 * constant by its value, so fromValue can look strings up, and toString returns that same value.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Java-Klasse für HCIJourneyTrackMatchAlgorithm.
 */
public enum HCIJourneyTrackMatchAlgorithm {

    @EnumValue("AUTO")
    AUTO("AUTO");

    private static final Map<String, HCIJourneyTrackMatchAlgorithm> constants = new HashMap<String, HCIJourneyTrackMatchAlgorithm>();

    static {
        for (HCIJourneyTrackMatchAlgorithm c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIJourneyTrackMatchAlgorithm(String v) {
        value = v;
    }

    /**
     * The match is exact and case-sensitive, and an unknown string or null throws
     * IllegalArgumentException carrying the input.
     */
    public static HCIJourneyTrackMatchAlgorithm fromValue(String v) {
        HCIJourneyTrackMatchAlgorithm constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        }
        return constant;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
