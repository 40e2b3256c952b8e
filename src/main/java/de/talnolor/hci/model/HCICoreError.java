/*
 * Fourteen status codes, OK among them, each bound to a wire string equal to its name; a static
 * map built once in the class initialiser turns a string back into its constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCICoreError {

    @EnumValue("AUTH")
    AUTH("AUTH"),
    @EnumValue("CLIENTVERSION")
    CLIENTVERSION("CLIENTVERSION"),
    @EnumValue("ERROR")
    ERROR("ERROR"),
    @EnumValue("GRAPH")
    GRAPH("GRAPH"),
    @EnumValue("HAMM")
    HAMM("HAMM"),
    @EnumValue("HAMM_LOAD")
    HAMM_LOAD("HAMM_LOAD"),
    @EnumValue("MEMORY")
    MEMORY("MEMORY"),
    @EnumValue("NULLPTR")
    NULLPTR("NULLPTR"),
    @EnumValue("OK")
    OK("OK"),
    @EnumValue("PARSE")
    PARSE("PARSE"),
    @EnumValue("SUB_GRAPH")
    SUB_GRAPH("SUB_GRAPH"),
    @EnumValue("VERSION")
    VERSION("VERSION"),
    @EnumValue("VIEW")
    VIEW("VIEW"),
    @EnumValue("WRITE")
    WRITE("WRITE");
    private final String value;
    private static Map<String, HCICoreError> constants = new HashMap<>();

    static {
        for (HCICoreError c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCICoreError(String value) {
        this.value = value;
    }

    /**
     * Unknown strings, a different letter case and null all throw IllegalArgumentException
     * carrying the input; for example "HAMM_LOAD" resolves to HAMM_LOAD, but "hamm_load" throws.
     */
    public static HCICoreError fromValue(String value) {
        HCICoreError constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, which for every constant here equals name().
     */
    @Override
    public String toString() {
        return this.value;
    }

}
