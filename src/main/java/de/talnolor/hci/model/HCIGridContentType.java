/*
 * Maps the grid content codes G, OH and S to enum constants and back through a static lookup table
 * built once from values(). toString gives back the code that fromValue accepts.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGridContentType
{
    @EnumValue("G")
    G("G"),
    @EnumValue("OH")
    OH("OH"),
    @EnumValue("S")
    S("S");

    private static Map<String, HCIGridContentType> constants = new HashMap<>();

    static
    {
        for(HCIGridContentType c : values())
        {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGridContentType(String value)
    {
        this.value = value;
    }

    /**
     * Codes outside the three listed, including null, throw IllegalArgumentException.
     */
    public static HCIGridContentType fromValue(String value)
    {
        HCIGridContentType constant = constants.get(value);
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
