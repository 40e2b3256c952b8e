package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * The first constant maps the empty string, so fromValue("") returns _EMPTY_ and does not throw.
 */
public enum HCIClientType {


    /**
     * Empty container used to initialize the Id operation
     *
     */
    @yb3("")
    _EMPTY_(""),

    /**
     * Android Smartphone
     *
     */
    @yb3("AND")
    AND("AND"),

    /**
     * Non-interactive generic interface
     *
     */
    @yb3("API")
    API("API"),

    /**
     * Fahrplanauskunft auf Webseite
     *
     */
    @yb3("HIM")
    HIM("HIM"),

    /**
     * Apple iPhone
     *
     */
    @yb3("IPH")
    IPH("IPH"),

    /**
     * Mobile device browser
     *
     */
    @yb3("MCT")
    MCT("MCT"),

    /**
     * Used by sales staff
     *
     */
    @yb3("SALES")
    SALES("SALES"),

    /**
     * Fahrplanauskunft auf Webseite eines Kundens oder auf Portalen.
     *
     */
    @yb3("WEB")
    WEB("WEB");
    private final String value;
    /**
     * Keys are the wire strings; two constants with the same string would leave only the later one
     * in the map.
     */
    private static Map<String, HCIClientType> constants = new HashMap<String, HCIClientType>();

    static {
        for (HCIClientType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCIClientType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

    /**
     * Matching is exact: "and" or " AND" throws IllegalArgumentException, and so does null, since
     * HashMap returns null for a null key.
     */
    public static HCIClientType fromValue(String value) {
        HCIClientType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
