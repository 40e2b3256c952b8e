/*
 * Enumerates the journey filter types, each constant carrying a string identical to its own name,
 * so every string here also equals name(). A static table keyed by those strings is built once
 * when the class initializes, and fromValue resolves through it. Because toString returns the same
 * string, fromValue(t.toString()) gives back t for each constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIJourneyFilterType {

    @EnumValue("ADM")
    ADM("ADM"),
    @EnumValue("ATTRF")
    ATTRF("ATTRF"),
    @EnumValue("ATTRJ")
    ATTRJ("ATTRJ"),
    @EnumValue("ATTRL")
    ATTRL("ATTRL"),
    @EnumValue("BC")
    BC("BC"),
    @EnumValue("BC_LARGEGROUPS")
    BC_LARGEGROUPS("BC_LARGEGROUPS"),
    @EnumValue("BC_SINGLEBIKES")
    BC_SINGLEBIKES("BC_SINGLEBIKES"),
    @EnumValue("BC_SMALLGROUPS")
    BC_SMALLGROUPS("BC_SMALLGROUPS"),
    @EnumValue("CAT")
    CAT("CAT"),
    @EnumValue("COUCH")
    COUCH("COUCH"),
    @EnumValue("CTX_RECON")
    CTX_RECON("CTX_RECON"),
    @EnumValue("CTX_RECON_JNY")
    CTX_RECON_JNY("CTX_RECON_JNY"),
    @EnumValue("DFLG")
    DFLG("DFLG"),
    @EnumValue("DID")
    DID("DID"),
    @EnumValue("DIR")
    DIR("DIR"),
    @EnumValue("DIRECT")
    DIRECT("DIRECT"),
    @EnumValue("FIDO")
    FIDO("FIDO"),
    @EnumValue("FIDSOURCE")
    FIDSOURCE("FIDSOURCE"),
    @EnumValue("GISPROD")
    GISPROD("GISPROD"),
    @EnumValue("GROUP")
    GROUP("GROUP"),
    @EnumValue("INFOTEXTS")
    INFOTEXTS("INFOTEXTS"),
    @EnumValue("JID")
    JID("JID"),
    @EnumValue("LID")
    LID("LID"),
    @EnumValue("LINE")
    LINE("LINE"),
    @EnumValue("LINEID")
    LINEID("LINEID"),
    @EnumValue("META")
    META("META"),
    @EnumValue("NAME")
    NAME("NAME"),
    @EnumValue("NUM")
    NUM("NUM"),
    @EnumValue("OP")
    OP("OP"),
    @EnumValue("PARAM")
    PARAM("PARAM"),
    @EnumValue("PID")
    PID("PID"),
    @EnumValue("PROD")
    PROD("PROD"),
    @EnumValue("ROUTE")
    ROUTE("ROUTE"),
    @EnumValue("SLEEP")
    SLEEP("SLEEP"),
    @EnumValue("STATIONS")
    STATIONS("STATIONS"),
    @EnumValue("UIC")
    UIC("UIC");

    private final String value;

    /**
     * Keyed by the constant's string; each string is unique, so the loop stores one entry per
     * constant and none overwrites another.
     */
    private static Map<String, HCIJourneyFilterType> constants = new HashMap<>();

    static {
        // values() yields the constants in declaration order, ADM through UIC; the order has no
        // effect on lookups.
        for (HCIJourneyFilterType c : values()) {
            constants.put(c.value, c);
        }
    }

    private HCIJourneyFilterType(String value) {
        this.value = value;
    }

    public String toString() {
        return this.value;
    }

    /**
     * Returns the constant whose string equals the argument exactly. Any other input, including
     * lower-case "line", an empty string or null (HashMap accepts a null key and simply finds
     * nothing), ends in an IllegalArgumentException with the argument as its message.
     */
    public static HCIJourneyFilterType fromValue(String value) {
        HCIJourneyFilterType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
