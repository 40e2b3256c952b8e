package de.talnolor.hci.model;

import haf.EnumValue;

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
    @EnumValue("")
    _EMPTY_(""),

    /**
     * Android Smartphone
     *
     */
    @EnumValue("AND")
    AND("AND"),

    /**
     * Non-interactive generic interface
     *
     */
    @EnumValue("API")
    API("API"),

    /**
     * Fahrplanauskunft auf Webseite
     *
     */
    @EnumValue("HIM")
    HIM("HIM"),

    /**
     * Apple iPhone
     *
     */
    @EnumValue("IPH")
    IPH("IPH"),

    /**
     * Mobile device browser
     *
     */
    @EnumValue("MCT")
    MCT("MCT"),

    /**
     * Used by sales staff
     *
     */
    @EnumValue("SALES")
    SALES("SALES"),

    /**
     * Fahrplanauskunft auf Webseite eines Kundens oder auf Portalen.
     *
     */
    @EnumValue("WEB")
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
