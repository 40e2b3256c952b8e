package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIClientFilterGuiState {

    @EnumValue("A")
    A("A"),
    @EnumValue("H")
    H("H"),
    @EnumValue("I")
    I("I");
    private final String value;
    private static Map<String, HCIClientFilterGuiState> constants = new HashMap<String, HCIClientFilterGuiState>();

    static {
        for (HCIClientFilterGuiState c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIClientFilterGuiState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    public static HCIClientFilterGuiState fromValue(String value) {
        HCIClientFilterGuiState constant = constants.get(value);
        // The lookup is exact and case-sensitive, so "a" or null both end here, with the input as
        // the exception message.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
