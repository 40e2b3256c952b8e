/*
 * Maps each single-letter route mode code to an enum constant and back. A static table is built
 * once from values() and serves fromValue, and toString returns the same code, so
 * fromValue(m.toString()) yields m.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRouteMode
{
    @EnumValue("B")
    B("B"),
    @EnumValue("F")
    F("F"),
    @EnumValue("T")
    T("T"),
    @EnumValue("U")
    U("U");

    private static Map<String, HCIGisRouteMode> constants = new HashMap<>();

    static
    {
        for(HCIGisRouteMode c : values())
        {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRouteMode(String value)
    {
        this.value = value;
    }

    /**
     * Lookup is exact and case-sensitive, so an unknown code such as "b", or null, finds no entry
     * and raises IllegalArgumentException carrying the input.
     */
    public static HCIGisRouteMode fromValue(String value)
    {
        HCIGisRouteMode constant = constants.get(value);
        if(constant == null)
        {
            throw new IllegalArgumentException(value);
        }
        else
        {
            return constant;
        }
    }

    @Override
    public String toString()
    {
        return this.value;
    }
}
