/*
 * Maps the routing error codes NO_RESULT and OK to enum constants and back, with a static table
 * filled once from values() at class load. Each constant's code equals its name, and toString
 * returns that code.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIGisRoutingErrorType
{
    @EnumValue("NO_RESULT")
    NO_RESULT("NO_RESULT"),
    @EnumValue("OK")
    OK("OK");

    private static Map<String, HCIGisRoutingErrorType> constants = new HashMap<>();

    static
    {
        for(HCIGisRoutingErrorType c : values())
        {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIGisRoutingErrorType(String value)
    {
        this.value = value;
    }

    /**
     * An unmatched or null code throws IllegalArgumentException instead of returning null.
     */
    public static HCIGisRoutingErrorType fromValue(String value)
    {
        HCIGisRoutingErrorType constant = constants.get(value);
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
