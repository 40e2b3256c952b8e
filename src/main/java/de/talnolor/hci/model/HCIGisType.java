/*
 * Maps each GIS type code to an enum constant and back. A static initializer fills a HashMap from
 * values(), fromValue reads it, and toString returns the stored code, which here equals the
 * constant's name.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisType
{
    @EnumValue("B")
    B("B"),
    @EnumValue("F")
    F("F"),
    @EnumValue("K")
    K("K"),
    @EnumValue("P")
    P("P"),
    @EnumValue("T")
    T("T"),
    @EnumValue("TE")
    TE("TE"),
    @EnumValue("U")
    U("U");

    private static Map<String, HCIGisType> constants = new HashMap<>();

    static
    {
        for(HCIGisType c : values())
        {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisType(String value)
    {
        this.value = value;
    }

    /**
     * Matching is whole-string, so "TE" resolves to TE and not T; any unlisted code or null throws
     * IllegalArgumentException.
     */
    public static HCIGisType fromValue(String value)
    {
        HCIGisType constant = constants.get(value);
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
