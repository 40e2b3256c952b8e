/*
 * Maps the strings both, car and train to enum constants and back; fromValue resolves them through
 * a map the static block fills once from values(), and toString returns the string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIEcoFlightFeeder {

    @EnumValue("both")
    BOTH("both"),
    @EnumValue("car")
    CAR("car"),
    @EnumValue("train")
    TRAIN("train");
    private final String value;
    private static Map<String, HCIEcoFlightFeeder> constants = new HashMap<String, HCIEcoFlightFeeder>();

    private HCIEcoFlightFeeder(String value) {
        this.value = value;
    }

    public static HCIEcoFlightFeeder fromValue(String value) {
        HCIEcoFlightFeeder constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

    static {
    	// Runs after all three constants exist, so values() is complete; each string is distinct,
    	// so no entry overwrites another.
    	HCIEcoFlightFeeder[] categories = HCIEcoFlightFeeder.values();
        for (HCIEcoFlightFeeder categorie : categories) {
            constants.put(categorie.value, categorie);
        }
    }

}
