/*
 * Converts between the seven train position mode strings and their enum constants. Each constant
 * stores its string, and a map keyed by that string is built once when the class loads. fromValue
 * resolves input through that map, and toString gives the string back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyTrainPosMode {

    @EnumValue("CALC")
    CALC("CALC"),

    @EnumValue("CALC_FOR_REPORT")
    CALC_FOR_REPORT("CALC_FOR_REPORT"),

    @EnumValue("CALC_FOR_REPORT_START")
    CALC_FOR_REPORT_START("CALC_FOR_REPORT_START"),

    @EnumValue("CALC_ONLY")
    CALC_ONLY("CALC_ONLY"),

    @EnumValue("CALC_REPORT")
    CALC_REPORT("CALC_REPORT"),

    @EnumValue("REPORT_ONLY")
    REPORT_ONLY("REPORT_ONLY"),

    @EnumValue("REPORT_ONLY_WITH_STOPS")
    REPORT_ONLY_WITH_STOPS("REPORT_ONLY_WITH_STOPS");
    private final static Map<String, HCIJourneyTrainPosMode> CONSTANTS = new HashMap<String, HCIJourneyTrainPosMode>();

    static {
        // This loop runs after CONSTANTS is created because the map's declaration comes first.
        // Swapping the two would make put fail with a NullPointerException.
        for (HCIJourneyTrainPosMode c: values()) {
            CONSTANTS.put(c.value, c);
        }
    }

    private final String value;

    private HCIJourneyTrainPosMode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIJourneyTrainPosMode fromValue(String value) {
        HCIJourneyTrainPosMode constant = CONSTANTS.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
