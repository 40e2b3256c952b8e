package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * GIS type codes; TE is the only two-letter code, and lookup matches the whole string exactly.
 */
public enum HCIGisType
{
    @yb3("B")
    B("B"),
    @yb3("F")
    F("F"),
    @yb3("K")
    K("K"),
    @yb3("P")
    P("P"),
    @yb3("T")
    T("T"),
    @yb3("TE")
    TE("TE"),
    @yb3("U")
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
     * Unknown codes throw IllegalArgumentException; no fallback to U is made here, unlike
     * defaulted fields elsewhere.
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
