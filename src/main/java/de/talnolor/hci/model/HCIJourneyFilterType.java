package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire strings here match the constant names, so toString and name() agree; a constant whose
 * string differs must keep the annotation and constructor argument equal.
 */
public enum HCIJourneyFilterType {

    @yb3("ADM")
    ADM("ADM"),
    @yb3("ATTRF")
    ATTRF("ATTRF"),
    @yb3("ATTRJ")
    ATTRJ("ATTRJ"),
    @yb3("ATTRL")
    ATTRL("ATTRL"),
    @yb3("BC")
    BC("BC"),
    @yb3("BC_LARGEGROUPS")
    BC_LARGEGROUPS("BC_LARGEGROUPS"),
    @yb3("BC_SINGLEBIKES")
    BC_SINGLEBIKES("BC_SINGLEBIKES"),
    @yb3("BC_SMALLGROUPS")
    BC_SMALLGROUPS("BC_SMALLGROUPS"),
    @yb3("CAT")
    CAT("CAT"),
    @yb3("COUCH")
    COUCH("COUCH"),
    @yb3("CTX_RECON")
    CTX_RECON("CTX_RECON"),
    @yb3("CTX_RECON_JNY")
    CTX_RECON_JNY("CTX_RECON_JNY"),
    @yb3("DFLG")
    DFLG("DFLG"),
    @yb3("DID")
    DID("DID"),
    @yb3("DIR")
    DIR("DIR"),
    @yb3("DIRECT")
    DIRECT("DIRECT"),
    @yb3("FIDO")
    FIDO("FIDO"),
    @yb3("FIDSOURCE")
    FIDSOURCE("FIDSOURCE"),
    @yb3("GISPROD")
    GISPROD("GISPROD"),
    @yb3("GROUP")
    GROUP("GROUP"),
    @yb3("INFOTEXTS")
    INFOTEXTS("INFOTEXTS"),
    @yb3("JID")
    JID("JID"),
    @yb3("LID")
    LID("LID"),
    @yb3("LINE")
    LINE("LINE"),
    @yb3("LINEID")
    LINEID("LINEID"),
    @yb3("META")
    META("META"),
    @yb3("NAME")
    NAME("NAME"),
    @yb3("NUM")
    NUM("NUM"),
    @yb3("OP")
    OP("OP"),
    @yb3("PARAM")
    PARAM("PARAM"),
    @yb3("PID")
    PID("PID"),
    @yb3("PROD")
    PROD("PROD"),
    @yb3("ROUTE")
    ROUTE("ROUTE"),
    @yb3("SLEEP")
    SLEEP("SLEEP"),
    @yb3("STATIONS")
    STATIONS("STATIONS"),
    @yb3("UIC")
    UIC("UIC");

    private final String value;

    /**
     * Built once at class load; adding a constant needs no other change to make it resolvable
     * through fromValue.
     */
    private static Map<String, HCIJourneyFilterType> constants = new HashMap<>();

    static {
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
     * Lookup by exact string; lowercase, null or unknown input throws IllegalArgumentException
     * rather than returning null.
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
