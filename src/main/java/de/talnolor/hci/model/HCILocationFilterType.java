package de.talnolor.hci.model;

import haf.WireValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Query type of a location filter.
 */
public enum HCILocationFilterType {

    /**
     * Each constant's name equals its wire string. Families that share a prefix and differ only in
     * the final letter are separate values, and each must be listed on its own to be parsed.
     */
    @WireValue("ATTRL")
    ATTRL("ATTRL"),
    @WireValue("ATTRP")
    ATTRP("ATTRP"),
    @WireValue("GID_TYPE")
    GID_TYPE("GID_TYPE"),
    @WireValue("INFOTEXT")
    INFOTEXT("INFOTEXT"),
    @WireValue("LID")
    LID("LID"),
    @WireValue("META")
    META("META"),
    @WireValue("NGR")
    NGR("NGR"),
    @WireValue("PLATF")
    PLATF("PLATF"),
    @WireValue("PROD")
    PROD("PROD"),
    @WireValue("PUIC")
    PUIC("PUIC"),
    @WireValue("REGION")
    REGION("REGION"),
    /**
     * The prefixes ROUP, ROUS and ROU are distinct keys, even where one is a prefix of another.
     * Lookup is an exact map match, so "ROU" alone is not accepted.
     */
    @WireValue("ROUP_A")
    ROUP_A("ROUP_A"),
    @WireValue("ROUP_N")
    ROUP_N("ROUP_N"),
    @WireValue("ROUP_S")
    ROUP_S("ROUP_S"),
    @WireValue("ROUP_V")
    ROUP_V("ROUP_V"),
    @WireValue("ROUP_Z")
    ROUP_Z("ROUP_Z"),
    @WireValue("ROUS_A")
    ROUS_A("ROUS_A"),
    @WireValue("ROUS_N")
    ROUS_N("ROUS_N"),
    @WireValue("ROUS_S")
    ROUS_S("ROUS_S"),
    @WireValue("ROUS_V")
    ROUS_V("ROUS_V"),
    @WireValue("ROUS_Z")
    ROUS_Z("ROUS_Z"),
    @WireValue("ROU_A")
    ROU_A("ROU_A"),
    @WireValue("ROU_N")
    ROU_N("ROU_N"),
    @WireValue("ROU_S")
    ROU_S("ROU_S"),
    @WireValue("ROU_V")
    ROU_V("ROU_V"),
    @WireValue("ROU_Z")
    ROU_Z("ROU_Z"),
    /**
     * The SLCTP, SLCTS and SLCT groups follow the same exact-match rule as the ROU groups. Adding
     * a new suffix needs a new constant in each group where it applies.
     */
    @WireValue("SLCTP_A")
    SLCTP_A("SLCTP_A"),
    @WireValue("SLCTP_N")
    SLCTP_N("SLCTP_N"),
    @WireValue("SLCTP_S")
    SLCTP_S("SLCTP_S"),
    @WireValue("SLCTP_V")
    SLCTP_V("SLCTP_V"),
    @WireValue("SLCTP_Z")
    SLCTP_Z("SLCTP_Z"),
    @WireValue("SLCTS_A")
    SLCTS_A("SLCTS_A"),
    @WireValue("SLCTS_N")
    SLCTS_N("SLCTS_N"),
    @WireValue("SLCTS_S")
    SLCTS_S("SLCTS_S"),
    @WireValue("SLCTS_V")
    SLCTS_V("SLCTS_V"),
    @WireValue("SLCTS_Z")
    SLCTS_Z("SLCTS_Z"),
    @WireValue("SLCT_A")
    SLCT_A("SLCT_A"),
    @WireValue("SLCT_N")
    SLCT_N("SLCT_N"),
    @WireValue("SLCT_S")
    SLCT_S("SLCT_S"),
    @WireValue("SLCT_V")
    SLCT_V("SLCT_V"),
    @WireValue("SLCT_Z")
    SLCT_Z("SLCT_Z");

    private final String value;
    /**
     * The map is filled once in the static block from values(). No two constants share a wire
     * string, so no entry overwrites another.
     */
    private static Map<String, HCILocationFilterType> constants = new HashMap<String, HCILocationFilterType>();

    static {
        for (HCILocationFilterType c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCILocationFilterType(String value) {
        this.value = value;
    }

    /**
     * Null or an unlisted string throws IllegalArgumentException. Callers parsing server responses
     * must catch this if new types can appear.
     */
    public static HCILocationFilterType fromValue(String value) {
        HCILocationFilterType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returns the wire string, which here equals name(). Keep them equal if the string is ever
     * changed.
     */
    public String toString() {
        return this.value;
    }

}
