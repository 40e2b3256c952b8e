package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * OK is one of the constants, so a value of this type does not by itself signal failure; check for
 * OK.
 */
public enum HCICoreError {

    @yb3("AUTH")
    AUTH("AUTH"),
    @yb3("CLIENTVERSION")
    CLIENTVERSION("CLIENTVERSION"),
    @yb3("ERROR")
    ERROR("ERROR"),
    @yb3("GRAPH")
    GRAPH("GRAPH"),
    @yb3("HAMM")
    HAMM("HAMM"),
    @yb3("HAMM_LOAD")
    HAMM_LOAD("HAMM_LOAD"),
    @yb3("MEMORY")
    MEMORY("MEMORY"),
    @yb3("NULLPTR")
    NULLPTR("NULLPTR"),
    /**
     * The success marker sits among the error codes.
     */
    @yb3("OK")
    OK("OK"),
    @yb3("PARSE")
    PARSE("PARSE"),
    @yb3("SUB_GRAPH")
    SUB_GRAPH("SUB_GRAPH"),
    @yb3("VERSION")
    VERSION("VERSION"),
    @yb3("VIEW")
    VIEW("VIEW"),
    @yb3("WRITE")
    WRITE("WRITE");
    private final String value;
    private static Map<String, HCICoreError> constants = new HashMap<>();

    static {
        // Reverse map keyed by wire string, built once at class load.
        for (HCICoreError c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCICoreError(String value) {
        this.value = value;
    }

    /**
     * Throws IllegalArgumentException on any unlisted code, so new server codes fail here until a
     * constant is added.
     */
    public static HCICoreError fromValue(String value) {
        HCICoreError constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

}
