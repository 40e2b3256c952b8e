/*
 * Enumerates 41 constants, each tied to a string equal to its name; toString returns that string
 * and fromValue turns it back into the constant through a HashMap that the static block fills from
 * values().
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Query type of a location filter.
 */
public enum HCILocationFilterType {

    @EnumValue("ATTRL")
    ATTRL("ATTRL"),
    @EnumValue("ATTRP")
    ATTRP("ATTRP"),
    @EnumValue("GID_TYPE")
    GID_TYPE("GID_TYPE"),
    @EnumValue("INFOTEXT")
    INFOTEXT("INFOTEXT"),
    @EnumValue("LID")
    LID("LID"),
    @EnumValue("META")
    META("META"),
    @EnumValue("NGR")
    NGR("NGR"),
    @EnumValue("PLATF")
    PLATF("PLATF"),
    @EnumValue("PROD")
    PROD("PROD"),
    @EnumValue("PUIC")
    PUIC("PUIC"),
    @EnumValue("REGION")
    REGION("REGION"),
    /**
     * Thirty constants follow in six prefix groups (ROUP, ROUS, ROU, SLCTP, SLCTS, SLCT), each
     * with the same five suffixes A, N, S, V and Z; adding a constant needs only its entry here,
     * as the map is built from values().
     */
    @EnumValue("ROUP_A")
    ROUP_A("ROUP_A"),
    @EnumValue("ROUP_N")
    ROUP_N("ROUP_N"),
    @EnumValue("ROUP_S")
    ROUP_S("ROUP_S"),
    @EnumValue("ROUP_V")
    ROUP_V("ROUP_V"),
    @EnumValue("ROUP_Z")
    ROUP_Z("ROUP_Z"),
    @EnumValue("ROUS_A")
    ROUS_A("ROUS_A"),
    @EnumValue("ROUS_N")
    ROUS_N("ROUS_N"),
    @EnumValue("ROUS_S")
    ROUS_S("ROUS_S"),
    @EnumValue("ROUS_V")
    ROUS_V("ROUS_V"),
    @EnumValue("ROUS_Z")
    ROUS_Z("ROUS_Z"),
    @EnumValue("ROU_A")
    ROU_A("ROU_A"),
    @EnumValue("ROU_N")
    ROU_N("ROU_N"),
    @EnumValue("ROU_S")
    ROU_S("ROU_S"),
    @EnumValue("ROU_V")
    ROU_V("ROU_V"),
    @EnumValue("ROU_Z")
    ROU_Z("ROU_Z"),
    @EnumValue("SLCTP_A")
    SLCTP_A("SLCTP_A"),
    @EnumValue("SLCTP_N")
    SLCTP_N("SLCTP_N"),
    @EnumValue("SLCTP_S")
    SLCTP_S("SLCTP_S"),
    @EnumValue("SLCTP_V")
    SLCTP_V("SLCTP_V"),
    @EnumValue("SLCTP_Z")
    SLCTP_Z("SLCTP_Z"),
    @EnumValue("SLCTS_A")
    SLCTS_A("SLCTS_A"),
    @EnumValue("SLCTS_N")
    SLCTS_N("SLCTS_N"),
    @EnumValue("SLCTS_S")
    SLCTS_S("SLCTS_S"),
    @EnumValue("SLCTS_V")
    SLCTS_V("SLCTS_V"),
    @EnumValue("SLCTS_Z")
    SLCTS_Z("SLCTS_Z"),
    @EnumValue("SLCT_A")
    SLCT_A("SLCT_A"),
    @EnumValue("SLCT_N")
    SLCT_N("SLCT_N"),
    @EnumValue("SLCT_S")
    SLCT_S("SLCT_S"),
    @EnumValue("SLCT_V")
    SLCT_V("SLCT_V"),
    @EnumValue("SLCT_Z")
    SLCT_Z("SLCT_Z");

    private final String value;
    /**
     * Filled after every constant exists, because enum constants initialize before other static
     * fields and the static block; the strings are distinct, so each of the 41 keys maps to
     * exactly one constant.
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
     * Exact match only: "ROU_A" yields ROU_A, while "ROU_a" or "ROU" finds no key and throws
     * IllegalArgumentException with the input as its message.
     */
    public static HCILocationFilterType fromValue(String value) {
        HCILocationFilterType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    public String toString() {
        return this.value;
    }

}
