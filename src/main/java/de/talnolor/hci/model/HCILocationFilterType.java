package de.talnolor.hci.model;

import haf.yb3;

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
    @yb3("ATTRL")
    ATTRL("ATTRL"),
    @yb3("ATTRP")
    ATTRP("ATTRP"),
    @yb3("GID_TYPE")
    GID_TYPE("GID_TYPE"),
    @yb3("INFOTEXT")
    INFOTEXT("INFOTEXT"),
    @yb3("LID")
    LID("LID"),
    @yb3("META")
    META("META"),
    @yb3("NGR")
    NGR("NGR"),
    @yb3("PLATF")
    PLATF("PLATF"),
    @yb3("PROD")
    PROD("PROD"),
    @yb3("PUIC")
    PUIC("PUIC"),
    @yb3("REGION")
    REGION("REGION"),
    /**
     * The prefixes ROUP, ROUS and ROU are distinct keys, even where one is a prefix of another.
     * Lookup is an exact map match, so "ROU" alone is not accepted.
     */
    @yb3("ROUP_A")
    ROUP_A("ROUP_A"),
    @yb3("ROUP_N")
    ROUP_N("ROUP_N"),
    @yb3("ROUP_S")
    ROUP_S("ROUP_S"),
    @yb3("ROUP_V")
    ROUP_V("ROUP_V"),
    @yb3("ROUP_Z")
    ROUP_Z("ROUP_Z"),
    @yb3("ROUS_A")
    ROUS_A("ROUS_A"),
    @yb3("ROUS_N")
    ROUS_N("ROUS_N"),
    @yb3("ROUS_S")
    ROUS_S("ROUS_S"),
    @yb3("ROUS_V")
    ROUS_V("ROUS_V"),
    @yb3("ROUS_Z")
    ROUS_Z("ROUS_Z"),
    @yb3("ROU_A")
    ROU_A("ROU_A"),
    @yb3("ROU_N")
    ROU_N("ROU_N"),
    @yb3("ROU_S")
    ROU_S("ROU_S"),
    @yb3("ROU_V")
    ROU_V("ROU_V"),
    @yb3("ROU_Z")
    ROU_Z("ROU_Z"),
    /**
     * The SLCTP, SLCTS and SLCT groups follow the same exact-match rule as the ROU groups. Adding
     * a new suffix needs a new constant in each group where it applies.
     */
    @yb3("SLCTP_A")
    SLCTP_A("SLCTP_A"),
    @yb3("SLCTP_N")
    SLCTP_N("SLCTP_N"),
    @yb3("SLCTP_S")
    SLCTP_S("SLCTP_S"),
    @yb3("SLCTP_V")
    SLCTP_V("SLCTP_V"),
    @yb3("SLCTP_Z")
    SLCTP_Z("SLCTP_Z"),
    @yb3("SLCTS_A")
    SLCTS_A("SLCTS_A"),
    @yb3("SLCTS_N")
    SLCTS_N("SLCTS_N"),
    @yb3("SLCTS_S")
    SLCTS_S("SLCTS_S"),
    @yb3("SLCTS_V")
    SLCTS_V("SLCTS_V"),
    @yb3("SLCTS_Z")
    SLCTS_Z("SLCTS_Z"),
    @yb3("SLCT_A")
    SLCT_A("SLCT_A"),
    @yb3("SLCT_N")
    SLCT_N("SLCT_N"),
    @yb3("SLCT_S")
    SLCT_S("SLCT_S"),
    @yb3("SLCT_V")
    SLCT_V("SLCT_V"),
    @yb3("SLCT_Z")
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
