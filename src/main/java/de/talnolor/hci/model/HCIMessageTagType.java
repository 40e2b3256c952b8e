/*
 * Defines a fixed set of message tag constants, each bound to one string, and converts between
 * constant and string in both directions. The static block fills a map from every constant's
 * string once, when the enum class initializes. fromValue then resolves a string with a single
 * hash lookup, and toString hands back the same string. For any constant c,
 * fromValue(c.toString()) returns c itself. A string that matches no entry is rejected with an
 * exception rather than mapped to UNDEF.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries are listed in alphabetical order of their strings. values() and ordinal() follow
 * declaration order, so inserting a new entry in its alphabetical place shifts the ordinal of
 * every entry after it.
 */
public enum HCIMessageTagType
{

    @EnumValue("RES_CON_FTR")
    RES_CON_FTR("RES_CON_FTR"),
    /**
     * Constant names put an underscore before the trailing digit, but the string does not. Here
     * the constant is RES_CON_FTR_H_1 and the string is "RES_CON_FTR_H1", so
     * fromValue("RES_CON_FTR_H1") succeeds while fromValue("RES_CON_FTR_H_1") throws. valueOf
     * expects the constant name instead.
     */
    @EnumValue("RES_CON_FTR_H1")
    RES_CON_FTR_H_1("RES_CON_FTR_H1"),
    @EnumValue("RES_CON_FTR_H2")
    RES_CON_FTR_H_2("RES_CON_FTR_H2"),
    @EnumValue("RES_CON_FTR_H3")
    RES_CON_FTR_H_3("RES_CON_FTR_H3"),
    /**
     * Most groups come as a base string plus variants ending in H1, H2, H3 and L, all five listed
     * together. Each variant is a separate constant with no link to its base in code.
     */
    @EnumValue("RES_CON_FTR_L")
    RES_CON_FTR_L("RES_CON_FTR_L"),
    @EnumValue("RES_CON_HDR")
    RES_CON_HDR("RES_CON_HDR"),
    @EnumValue("RES_CON_HDR_H1")
    RES_CON_HDR_H_1("RES_CON_HDR_H1"),
    @EnumValue("RES_CON_HDR_H2")
    RES_CON_HDR_H_2("RES_CON_HDR_H2"),
    @EnumValue("RES_CON_HDR_H3")
    RES_CON_HDR_H_3("RES_CON_HDR_H3"),
    @EnumValue("RES_CON_HDR_L")
    RES_CON_HDR_L("RES_CON_HDR_L"),
    /**
     * The two PEARL entries have only an L form, with no base or H1 to H3 siblings.
     */
    @EnumValue("RES_CON_PEARL_SEC_FTR_L")
    RES_CON_PEARL_SEC_FTR_L("RES_CON_PEARL_SEC_FTR_L"),
    @EnumValue("RES_CON_PEARL_SEC_HDR_L")
    RES_CON_PEARL_SEC_HDR_L("RES_CON_PEARL_SEC_HDR_L"),
    @EnumValue("RES_FLY_JNY")
    RES_FLY_JNY("RES_FLY_JNY"),
    @EnumValue("RES_FLY_JNY_H1")
    RES_FLY_JNY_H_1("RES_FLY_JNY_H1"),
    @EnumValue("RES_FLY_JNY_H2")
    RES_FLY_JNY_H_2("RES_FLY_JNY_H2"),
    @EnumValue("RES_FLY_JNY_H3")
    RES_FLY_JNY_H_3("RES_FLY_JNY_H3"),
    @EnumValue("RES_FLY_JNY_L")
    RES_FLY_JNY_L("RES_FLY_JNY_L"),
    @EnumValue("RES_FLY_LOC")
    RES_FLY_LOC("RES_FLY_LOC"),
    @EnumValue("RES_FLY_LOC_H1")
    RES_FLY_LOC_H_1("RES_FLY_LOC_H1"),
    @EnumValue("RES_FLY_LOC_H2")
    RES_FLY_LOC_H_2("RES_FLY_LOC_H2"),
    @EnumValue("RES_FLY_LOC_H3")
    RES_FLY_LOC_H_3("RES_FLY_LOC_H3"),
    @EnumValue("RES_FLY_LOC_L")
    RES_FLY_LOC_L("RES_FLY_LOC_L"),
    /**
     * A single entry with no variants, placed between the FLY and GLB groups by alphabetical
     * order.
     */
    @EnumValue("RES_GEO_FLY_WEB")
    RES_GEO_FLY_WEB("RES_GEO_FLY_WEB"),
    @EnumValue("RES_GLB_FTR")
    RES_GLB_FTR("RES_GLB_FTR"),
    @EnumValue("RES_GLB_FTR_H1")
    RES_GLB_FTR_H_1("RES_GLB_FTR_H1"),
    @EnumValue("RES_GLB_FTR_H2")
    RES_GLB_FTR_H_2("RES_GLB_FTR_H2"),
    @EnumValue("RES_GLB_FTR_H3")
    RES_GLB_FTR_H_3("RES_GLB_FTR_H3"),
    @EnumValue("RES_GLB_FTR_L")
    RES_GLB_FTR_L("RES_GLB_FTR_L"),
    @EnumValue("RES_GLB_HDR")
    RES_GLB_HDR("RES_GLB_HDR"),
    @EnumValue("RES_GLB_HDR_H1")
    RES_GLB_HDR_H_1("RES_GLB_HDR_H1"),
    @EnumValue("RES_GLB_HDR_H2")
    RES_GLB_HDR_H_2("RES_GLB_HDR_H2"),
    @EnumValue("RES_GLB_HDR_H3")
    RES_GLB_HDR_H_3("RES_GLB_HDR_H3"),
    @EnumValue("RES_GLB_HDR_L")
    RES_GLB_HDR_L("RES_GLB_HDR_L"),
    @EnumValue("RES_JNY")
    RES_JNY("RES_JNY"),
    /**
     * The _DTL entries sort between RES_JNY and RES_JNY_H1 because "D" precedes "H", so a group's
     * base and its variants are not always adjacent in the list.
     */
    @EnumValue("RES_JNY_DTL")
    RES_JNY_DTL("RES_JNY_DTL"),
    @EnumValue("RES_JNY_DTL_H1")
    RES_JNY_DTL_H_1("RES_JNY_DTL_H1"),
    @EnumValue("RES_JNY_DTL_H2")
    RES_JNY_DTL_H_2("RES_JNY_DTL_H2"),
    @EnumValue("RES_JNY_DTL_H3")
    RES_JNY_DTL_H_3("RES_JNY_DTL_H3"),
    @EnumValue("RES_JNY_DTL_L")
    RES_JNY_DTL_L("RES_JNY_DTL_L"),
    @EnumValue("RES_JNY_H1")
    RES_JNY_H_1("RES_JNY_H1"),
    @EnumValue("RES_JNY_H2")
    RES_JNY_H_2("RES_JNY_H2"),
    @EnumValue("RES_JNY_H3")
    RES_JNY_H_3("RES_JNY_H3"),
    @EnumValue("RES_JNY_L")
    RES_JNY_L("RES_JNY_L"),
    @EnumValue("RES_LOC")
    RES_LOC("RES_LOC"),
    /**
     * A lone L entry sorts between RES_LOC and the RES_LOC_DTL group.
     */
    @EnumValue("RES_LOC_CAP_L")
    RES_LOC_CAP_L("RES_LOC_CAP_L"),
    @EnumValue("RES_LOC_DTL")
    RES_LOC_DTL("RES_LOC_DTL"),
    @EnumValue("RES_LOC_DTL_H1")
    RES_LOC_DTL_H_1("RES_LOC_DTL_H1"),
    @EnumValue("RES_LOC_DTL_H2")
    RES_LOC_DTL_H_2("RES_LOC_DTL_H2"),
    @EnumValue("RES_LOC_DTL_H3")
    RES_LOC_DTL_H_3("RES_LOC_DTL_H3"),
    @EnumValue("RES_LOC_DTL_L")
    RES_LOC_DTL_L("RES_LOC_DTL_L"),
    @EnumValue("RES_LOC_FLY_WEB")
    RES_LOC_FLY_WEB("RES_LOC_FLY_WEB"),
    @EnumValue("RES_LOC_H1")
    RES_LOC_H_1("RES_LOC_H1"),
    @EnumValue("RES_LOC_H2")
    RES_LOC_H_2("RES_LOC_H2"),
    @EnumValue("RES_LOC_H3")
    RES_LOC_H_3("RES_LOC_H3"),
    @EnumValue("RES_LOC_L")
    RES_LOC_L("RES_LOC_L"),
    /**
     * The _WEB entries come as a plain form plus _FTR and _HDR forms, without the H1 to H3 or L
     * variants that other groups carry.
     */
    @EnumValue("RES_LOC_WEB")
    RES_LOC_WEB("RES_LOC_WEB"),
    @EnumValue("RES_LOC_WEB_FTR")
    RES_LOC_WEB_FTR("RES_LOC_WEB_FTR"),
    @EnumValue("RES_LOC_WEB_HDR")
    RES_LOC_WEB_HDR("RES_LOC_WEB_HDR"),
    @EnumValue("RES_NAV")
    RES_NAV("RES_NAV"),
    @EnumValue("RES_NAV_H1")
    RES_NAV_H_1("RES_NAV_H1"),
    @EnumValue("RES_NAV_H2")
    RES_NAV_H_2("RES_NAV_H2"),
    @EnumValue("RES_NAV_H3")
    RES_NAV_H_3("RES_NAV_H3"),
    @EnumValue("RES_NAV_L")
    RES_NAV_L("RES_NAV_L"),
    @EnumValue("RES_PROD_FTR")
    RES_PROD_FTR("RES_PROD_FTR"),
    @EnumValue("RES_PROD_FTR_H1")
    RES_PROD_FTR_H_1("RES_PROD_FTR_H1"),
    @EnumValue("RES_PROD_FTR_H2")
    RES_PROD_FTR_H_2("RES_PROD_FTR_H2"),
    @EnumValue("RES_PROD_FTR_H3")
    RES_PROD_FTR_H_3("RES_PROD_FTR_H3"),
    @EnumValue("RES_PROD_FTR_L")
    RES_PROD_FTR_L("RES_PROD_FTR_L"),
    @EnumValue("RES_PROD_HDR")
    RES_PROD_HDR("RES_PROD_HDR"),
    @EnumValue("RES_PROD_HDR_H1")
    RES_PROD_HDR_H_1("RES_PROD_HDR_H1"),
    @EnumValue("RES_PROD_HDR_H2")
    RES_PROD_HDR_H_2("RES_PROD_HDR_H2"),
    @EnumValue("RES_PROD_HDR_H3")
    RES_PROD_HDR_H_3("RES_PROD_HDR_H3"),
    @EnumValue("RES_PROD_HDR_L")
    RES_PROD_HDR_L("RES_PROD_HDR_L"),
    @EnumValue("RES_PROD_ICON_L")
    RES_PROD_ICON_L("RES_PROD_ICON_L"),
    /**
     * Like RES_PROD_ICON_L above, this one exists only in its L form.
     */
    @EnumValue("RES_PUSH_L")
    RES_PUSH_L("RES_PUSH_L"),
    @EnumValue("RES_SEC_FTR")
    RES_SEC_FTR("RES_SEC_FTR"),
    @EnumValue("RES_SEC_FTR_H1")
    RES_SEC_FTR_H_1("RES_SEC_FTR_H1"),
    @EnumValue("RES_SEC_FTR_H2")
    RES_SEC_FTR_H_2("RES_SEC_FTR_H2"),
    @EnumValue("RES_SEC_FTR_H3")
    RES_SEC_FTR_H_3("RES_SEC_FTR_H3"),
    @EnumValue("RES_SEC_FTR_L")
    RES_SEC_FTR_L("RES_SEC_FTR_L"),
    @EnumValue("RES_SEC_HDR")
    RES_SEC_HDR("RES_SEC_HDR"),
    @EnumValue("RES_SEC_HDR_H1")
    RES_SEC_HDR_H_1("RES_SEC_HDR_H1"),
    @EnumValue("RES_SEC_HDR_H2")
    RES_SEC_HDR_H_2("RES_SEC_HDR_H2"),
    @EnumValue("RES_SEC_HDR_H3")
    RES_SEC_HDR_H_3("RES_SEC_HDR_H3"),
    @EnumValue("RES_SEC_HDR_L")
    RES_SEC_HDR_L("RES_SEC_HDR_L"),
    @EnumValue("RES_SEC_WEB")
    RES_SEC_WEB("RES_SEC_WEB"),
    @EnumValue("RES_SEC_WEB_FTR")
    RES_SEC_WEB_FTR("RES_SEC_WEB_FTR"),
    @EnumValue("RES_SEC_WEB_HDR")
    RES_SEC_WEB_HDR("RES_SEC_WEB_HDR"),
    @EnumValue("RES_STB")
    RES_STB("RES_STB"),
    @EnumValue("RES_STB_H1")
    RES_STB_H_1("RES_STB_H1"),
    @EnumValue("RES_STB_H2")
    RES_STB_H_2("RES_STB_H2"),
    @EnumValue("RES_STB_H3")
    RES_STB_H_3("RES_STB_H3"),
    @EnumValue("RES_STB_L")
    RES_STB_L("RES_STB_L"),
    /**
     * The RES_TRF block runs through BOX, FARE and FSET sub-groups, each with FTR and HDR families
     * plus WEB_FTR and WEB_HDR forms, before the plain RES_TRF_FTR and RES_TRF_HDR families.
     */
    @EnumValue("RES_TRF_BOX_FTR")
    RES_TRF_BOX_FTR("RES_TRF_BOX_FTR"),
    @EnumValue("RES_TRF_BOX_FTR_H1")
    RES_TRF_BOX_FTR_H_1("RES_TRF_BOX_FTR_H1"),
    @EnumValue("RES_TRF_BOX_FTR_H2")
    RES_TRF_BOX_FTR_H_2("RES_TRF_BOX_FTR_H2"),
    @EnumValue("RES_TRF_BOX_FTR_H3")
    RES_TRF_BOX_FTR_H_3("RES_TRF_BOX_FTR_H3"),
    @EnumValue("RES_TRF_BOX_FTR_L")
    RES_TRF_BOX_FTR_L("RES_TRF_BOX_FTR_L"),
    @EnumValue("RES_TRF_BOX_HDR")
    RES_TRF_BOX_HDR("RES_TRF_BOX_HDR"),
    @EnumValue("RES_TRF_BOX_HDR_H1")
    RES_TRF_BOX_HDR_H_1("RES_TRF_BOX_HDR_H1"),
    @EnumValue("RES_TRF_BOX_HDR_H2")
    RES_TRF_BOX_HDR_H_2("RES_TRF_BOX_HDR_H2"),
    @EnumValue("RES_TRF_BOX_HDR_H3")
    RES_TRF_BOX_HDR_H_3("RES_TRF_BOX_HDR_H3"),
    @EnumValue("RES_TRF_BOX_HDR_L")
    RES_TRF_BOX_HDR_L("RES_TRF_BOX_HDR_L"),
    @EnumValue("RES_TRF_BOX_WEB_FTR")
    RES_TRF_BOX_WEB_FTR("RES_TRF_BOX_WEB_FTR"),
    @EnumValue("RES_TRF_BOX_WEB_HDR")
    RES_TRF_BOX_WEB_HDR("RES_TRF_BOX_WEB_HDR"),
    @EnumValue("RES_TRF_FARE_FTR")
    RES_TRF_FARE_FTR("RES_TRF_FARE_FTR"),
    @EnumValue("RES_TRF_FARE_FTR_H1")
    RES_TRF_FARE_FTR_H_1("RES_TRF_FARE_FTR_H1"),
    @EnumValue("RES_TRF_FARE_FTR_H2")
    RES_TRF_FARE_FTR_H_2("RES_TRF_FARE_FTR_H2"),
    @EnumValue("RES_TRF_FARE_FTR_H3")
    RES_TRF_FARE_FTR_H_3("RES_TRF_FARE_FTR_H3"),
    @EnumValue("RES_TRF_FARE_FTR_L")
    RES_TRF_FARE_FTR_L("RES_TRF_FARE_FTR_L"),
    @EnumValue("RES_TRF_FARE_HDR")
    RES_TRF_FARE_HDR("RES_TRF_FARE_HDR"),
    @EnumValue("RES_TRF_FARE_HDR_H1")
    RES_TRF_FARE_HDR_H_1("RES_TRF_FARE_HDR_H1"),
    @EnumValue("RES_TRF_FARE_HDR_H2")
    RES_TRF_FARE_HDR_H_2("RES_TRF_FARE_HDR_H2"),
    @EnumValue("RES_TRF_FARE_HDR_H3")
    RES_TRF_FARE_HDR_H_3("RES_TRF_FARE_HDR_H3"),
    @EnumValue("RES_TRF_FARE_HDR_L")
    RES_TRF_FARE_HDR_L("RES_TRF_FARE_HDR_L"),
    @EnumValue("RES_TRF_FARE_WEB_FTR")
    RES_TRF_FARE_WEB_FTR("RES_TRF_FARE_WEB_FTR"),
    @EnumValue("RES_TRF_FARE_WEB_HDR")
    RES_TRF_FARE_WEB_HDR("RES_TRF_FARE_WEB_HDR"),
    @EnumValue("RES_TRF_FSET_FTR")
    RES_TRF_FSET_FTR("RES_TRF_FSET_FTR"),
    @EnumValue("RES_TRF_FSET_FTR_H1")
    RES_TRF_FSET_FTR_H_1("RES_TRF_FSET_FTR_H1"),
    @EnumValue("RES_TRF_FSET_FTR_H2")
    RES_TRF_FSET_FTR_H_2("RES_TRF_FSET_FTR_H2"),
    @EnumValue("RES_TRF_FSET_FTR_H3")
    RES_TRF_FSET_FTR_H_3("RES_TRF_FSET_FTR_H3"),
    @EnumValue("RES_TRF_FSET_FTR_L")
    RES_TRF_FSET_FTR_L("RES_TRF_FSET_FTR_L"),
    @EnumValue("RES_TRF_FSET_HDR")
    RES_TRF_FSET_HDR("RES_TRF_FSET_HDR"),
    @EnumValue("RES_TRF_FSET_HDR_H1")
    RES_TRF_FSET_HDR_H_1("RES_TRF_FSET_HDR_H1"),
    @EnumValue("RES_TRF_FSET_HDR_H2")
    RES_TRF_FSET_HDR_H_2("RES_TRF_FSET_HDR_H2"),
    @EnumValue("RES_TRF_FSET_HDR_H3")
    RES_TRF_FSET_HDR_H_3("RES_TRF_FSET_HDR_H3"),
    @EnumValue("RES_TRF_FSET_HDR_L")
    RES_TRF_FSET_HDR_L("RES_TRF_FSET_HDR_L"),
    @EnumValue("RES_TRF_FSET_WEB_FTR")
    RES_TRF_FSET_WEB_FTR("RES_TRF_FSET_WEB_FTR"),
    @EnumValue("RES_TRF_FSET_WEB_HDR")
    RES_TRF_FSET_WEB_HDR("RES_TRF_FSET_WEB_HDR"),
    @EnumValue("RES_TRF_FTR")
    RES_TRF_FTR("RES_TRF_FTR"),
    @EnumValue("RES_TRF_FTR_H1")
    RES_TRF_FTR_H_1("RES_TRF_FTR_H1"),
    @EnumValue("RES_TRF_FTR_H2")
    RES_TRF_FTR_H_2("RES_TRF_FTR_H2"),
    @EnumValue("RES_TRF_FTR_H3")
    RES_TRF_FTR_H_3("RES_TRF_FTR_H3"),
    @EnumValue("RES_TRF_FTR_L")
    RES_TRF_FTR_L("RES_TRF_FTR_L"),
    @EnumValue("RES_TRF_HDR")
    RES_TRF_HDR("RES_TRF_HDR"),
    @EnumValue("RES_TRF_HDR_H1")
    RES_TRF_HDR_H_1("RES_TRF_HDR_H1"),
    @EnumValue("RES_TRF_HDR_H2")
    RES_TRF_HDR_H_2("RES_TRF_HDR_H2"),
    @EnumValue("RES_TRF_HDR_H3")
    RES_TRF_HDR_H_3("RES_TRF_HDR_H3"),
    @EnumValue("RES_TRF_HDR_L")
    RES_TRF_HDR_L("RES_TRF_HDR_L"),
    /**
     * Ends the RES_ group. Under this enum's alphabetical order it is followed by a WEB_FTR form
     * only.
     */
    @EnumValue("RES_TRF_WEB_FTR")
    RES_TRF_WEB_FTR("RES_TRF_WEB_FTR"),
    /**
     * From here on every entry begins with SUM_, so the SUM_ block follows the RES_ block.
     */
    @EnumValue("SUM_CLU_FTR")
    SUM_CLU_FTR("SUM_CLU_FTR"),
    @EnumValue("SUM_CLU_FTR_H1")
    SUM_CLU_FTR_H_1("SUM_CLU_FTR_H1"),
    @EnumValue("SUM_CLU_FTR_H2")
    SUM_CLU_FTR_H_2("SUM_CLU_FTR_H2"),
    @EnumValue("SUM_CLU_FTR_H3")
    SUM_CLU_FTR_H_3("SUM_CLU_FTR_H3"),
    @EnumValue("SUM_CLU_FTR_L")
    SUM_CLU_FTR_L("SUM_CLU_FTR_L"),
    @EnumValue("SUM_CLU_HDR")
    SUM_CLU_HDR("SUM_CLU_HDR"),
    @EnumValue("SUM_CLU_HDR_H1")
    SUM_CLU_HDR_H_1("SUM_CLU_HDR_H1"),
    @EnumValue("SUM_CLU_HDR_H2")
    SUM_CLU_HDR_H_2("SUM_CLU_HDR_H2"),
    @EnumValue("SUM_CLU_HDR_H3")
    SUM_CLU_HDR_H_3("SUM_CLU_HDR_H3"),
    @EnumValue("SUM_CLU_HDR_L")
    SUM_CLU_HDR_L("SUM_CLU_HDR_L"),
    /**
     * A lone L entry that sorts before SUM_CON_FTR because "CAP" precedes "FTR".
     */
    @EnumValue("SUM_CON_CAP_L")
    SUM_CON_CAP_L("SUM_CON_CAP_L"),
    @EnumValue("SUM_CON_FTR")
    SUM_CON_FTR("SUM_CON_FTR"),
    @EnumValue("SUM_CON_FTR_H1")
    SUM_CON_FTR_H_1("SUM_CON_FTR_H1"),
    @EnumValue("SUM_CON_FTR_H2")
    SUM_CON_FTR_H_2("SUM_CON_FTR_H2"),
    @EnumValue("SUM_CON_FTR_H3")
    SUM_CON_FTR_H_3("SUM_CON_FTR_H3"),
    @EnumValue("SUM_CON_FTR_L")
    SUM_CON_FTR_L("SUM_CON_FTR_L"),
    @EnumValue("SUM_CON_HDR")
    SUM_CON_HDR("SUM_CON_HDR"),
    @EnumValue("SUM_CON_HDR_H1")
    SUM_CON_HDR_H_1("SUM_CON_HDR_H1"),
    @EnumValue("SUM_CON_HDR_H2")
    SUM_CON_HDR_H_2("SUM_CON_HDR_H2"),
    @EnumValue("SUM_CON_HDR_H3")
    SUM_CON_HDR_H_3("SUM_CON_HDR_H3"),
    @EnumValue("SUM_CON_HDR_L")
    SUM_CON_HDR_L("SUM_CON_HDR_L"),
    @EnumValue("SUM_CON_PEARL_SEC_FTR_L")
    SUM_CON_PEARL_SEC_FTR_L("SUM_CON_PEARL_SEC_FTR_L"),
    @EnumValue("SUM_CON_PEARL_SEC_HDR_L")
    SUM_CON_PEARL_SEC_HDR_L("SUM_CON_PEARL_SEC_HDR_L"),
    @EnumValue("SUM_GLB_FTR")
    SUM_GLB_FTR("SUM_GLB_FTR"),
    @EnumValue("SUM_GLB_FTR_H1")
    SUM_GLB_FTR_H_1("SUM_GLB_FTR_H1"),
    @EnumValue("SUM_GLB_FTR_H2")
    SUM_GLB_FTR_H_2("SUM_GLB_FTR_H2"),
    @EnumValue("SUM_GLB_FTR_H3")
    SUM_GLB_FTR_H_3("SUM_GLB_FTR_H3"),
    @EnumValue("SUM_GLB_FTR_L")
    SUM_GLB_FTR_L("SUM_GLB_FTR_L"),
    @EnumValue("SUM_GLB_HDR")
    SUM_GLB_HDR("SUM_GLB_HDR"),
    @EnumValue("SUM_GLB_HDR_H1")
    SUM_GLB_HDR_H_1("SUM_GLB_HDR_H1"),
    @EnumValue("SUM_GLB_HDR_H2")
    SUM_GLB_HDR_H_2("SUM_GLB_HDR_H2"),
    @EnumValue("SUM_GLB_HDR_H3")
    SUM_GLB_HDR_H_3("SUM_GLB_HDR_H3"),
    @EnumValue("SUM_GLB_HDR_L")
    SUM_GLB_HDR_L("SUM_GLB_HDR_L"),
    /**
     * These four HOME entries each exist only in their L form.
     */
    @EnumValue("SUM_HOME_CON_L")
    SUM_HOME_CON_L("SUM_HOME_CON_L"),
    @EnumValue("SUM_HOME_JNY_L")
    SUM_HOME_JNY_L("SUM_HOME_JNY_L"),
    @EnumValue("SUM_HOME_LOC_L")
    SUM_HOME_LOC_L("SUM_HOME_LOC_L"),
    @EnumValue("SUM_HOME_STB_L")
    SUM_HOME_STB_L("SUM_HOME_STB_L"),
    @EnumValue("SUM_JNY")
    SUM_JNY("SUM_JNY"),
    @EnumValue("SUM_JNY_H1")
    SUM_JNY_H_1("SUM_JNY_H1"),
    @EnumValue("SUM_JNY_H2")
    SUM_JNY_H_2("SUM_JNY_H2"),
    @EnumValue("SUM_JNY_H3")
    SUM_JNY_H_3("SUM_JNY_H3"),
    @EnumValue("SUM_JNY_L")
    SUM_JNY_L("SUM_JNY_L"),
    @EnumValue("SUM_LOC")
    SUM_LOC("SUM_LOC"),
    @EnumValue("SUM_LOC_H1")
    SUM_LOC_H_1("SUM_LOC_H1"),
    @EnumValue("SUM_LOC_H2")
    SUM_LOC_H_2("SUM_LOC_H2"),
    @EnumValue("SUM_LOC_H3")
    SUM_LOC_H_3("SUM_LOC_H3"),
    @EnumValue("SUM_LOC_L")
    SUM_LOC_L("SUM_LOC_L"),
    @EnumValue("SUM_PROD_ICON_L")
    SUM_PROD_ICON_L("SUM_PROD_ICON_L"),
    @EnumValue("SUM_SEC")
    SUM_SEC("SUM_SEC"),
    @EnumValue("SUM_SEC_H1")
    SUM_SEC_H_1("SUM_SEC_H1"),
    @EnumValue("SUM_SEC_H2")
    SUM_SEC_H_2("SUM_SEC_H2"),
    @EnumValue("SUM_SEC_H3")
    SUM_SEC_H_3("SUM_SEC_H3"),
    @EnumValue("SUM_SEC_L")
    SUM_SEC_L("SUM_SEC_L"),
    @EnumValue("SUM_STB")
    SUM_STB("SUM_STB"),
    @EnumValue("SUM_STB_H1")
    SUM_STB_H_1("SUM_STB_H1"),
    @EnumValue("SUM_STB_H2")
    SUM_STB_H_2("SUM_STB_H2"),
    @EnumValue("SUM_STB_H3")
    SUM_STB_H_3("SUM_STB_H3"),
    @EnumValue("SUM_STB_L")
    SUM_STB_L("SUM_STB_L"),
    /**
     * The SUB_CLU families carry base and H1 to H3 forms but no L form, unlike SUM_CLU above.
     */
    @EnumValue("SUM_SUB_CLU_FTR")
    SUM_SUB_CLU_FTR("SUM_SUB_CLU_FTR"),
    @EnumValue("SUM_SUB_CLU_FTR_H1")
    SUM_SUB_CLU_FTR_H_1("SUM_SUB_CLU_FTR_H1"),
    @EnumValue("SUM_SUB_CLU_FTR_H2")
    SUM_SUB_CLU_FTR_H_2("SUM_SUB_CLU_FTR_H2"),
    @EnumValue("SUM_SUB_CLU_FTR_H3")
    SUM_SUB_CLU_FTR_H_3("SUM_SUB_CLU_FTR_H3"),
    @EnumValue("SUM_SUB_CLU_HDR")
    SUM_SUB_CLU_HDR("SUM_SUB_CLU_HDR"),
    @EnumValue("SUM_SUB_CLU_HDR_H1")
    SUM_SUB_CLU_HDR_H_1("SUM_SUB_CLU_HDR_H1"),
    @EnumValue("SUM_SUB_CLU_HDR_H2")
    SUM_SUB_CLU_HDR_H_2("SUM_SUB_CLU_HDR_H2"),
    @EnumValue("SUM_SUB_CLU_HDR_H3")
    SUM_SUB_CLU_HDR_H_3("SUM_SUB_CLU_HDR_H3"),
    @EnumValue("SUM_TRF_BOX_FTR")
    SUM_TRF_BOX_FTR("SUM_TRF_BOX_FTR"),
    @EnumValue("SUM_TRF_BOX_FTR_H1")
    SUM_TRF_BOX_FTR_H_1("SUM_TRF_BOX_FTR_H1"),
    @EnumValue("SUM_TRF_BOX_FTR_H2")
    SUM_TRF_BOX_FTR_H_2("SUM_TRF_BOX_FTR_H2"),
    @EnumValue("SUM_TRF_BOX_FTR_H3")
    SUM_TRF_BOX_FTR_H_3("SUM_TRF_BOX_FTR_H3"),
    @EnumValue("SUM_TRF_BOX_FTR_L")
    SUM_TRF_BOX_FTR_L("SUM_TRF_BOX_FTR_L"),
    @EnumValue("SUM_TRF_BOX_HDR")
    SUM_TRF_BOX_HDR("SUM_TRF_BOX_HDR"),
    @EnumValue("SUM_TRF_BOX_HDR_H1")
    SUM_TRF_BOX_HDR_H_1("SUM_TRF_BOX_HDR_H1"),
    @EnumValue("SUM_TRF_BOX_HDR_H2")
    SUM_TRF_BOX_HDR_H_2("SUM_TRF_BOX_HDR_H2"),
    @EnumValue("SUM_TRF_BOX_HDR_H3")
    SUM_TRF_BOX_HDR_H_3("SUM_TRF_BOX_HDR_H3"),
    @EnumValue("SUM_TRF_BOX_HDR_L")
    SUM_TRF_BOX_HDR_L("SUM_TRF_BOX_HDR_L"),
    @EnumValue("SUM_TRF_BOX_WEB_FTR")
    SUM_TRF_BOX_WEB_FTR("SUM_TRF_BOX_WEB_FTR"),
    @EnumValue("SUM_TRF_BOX_WEB_HDR")
    SUM_TRF_BOX_WEB_HDR("SUM_TRF_BOX_WEB_HDR"),
    @EnumValue("SUM_TRF_FTR")
    SUM_TRF_FTR("SUM_TRF_FTR"),
    @EnumValue("SUM_TRF_FTR_H1")
    SUM_TRF_FTR_H_1("SUM_TRF_FTR_H1"),
    @EnumValue("SUM_TRF_FTR_H2")
    SUM_TRF_FTR_H_2("SUM_TRF_FTR_H2"),
    @EnumValue("SUM_TRF_FTR_H3")
    SUM_TRF_FTR_H_3("SUM_TRF_FTR_H3"),
    @EnumValue("SUM_TRF_FTR_L")
    SUM_TRF_FTR_L("SUM_TRF_FTR_L"),
    /**
     * The GROUP families, like SUB_CLU, carry base and H1 to H3 forms but no L form. They also add
     * WEB_FTR and WEB_HDR entries.
     */
    @EnumValue("SUM_TRF_GROUP_FTR")
    SUM_TRF_GROUP_FTR("SUM_TRF_GROUP_FTR"),
    @EnumValue("SUM_TRF_GROUP_FTR_H1")
    SUM_TRF_GROUP_FTR_H_1("SUM_TRF_GROUP_FTR_H1"),
    @EnumValue("SUM_TRF_GROUP_FTR_H2")
    SUM_TRF_GROUP_FTR_H_2("SUM_TRF_GROUP_FTR_H2"),
    @EnumValue("SUM_TRF_GROUP_FTR_H3")
    SUM_TRF_GROUP_FTR_H_3("SUM_TRF_GROUP_FTR_H3"),
    @EnumValue("SUM_TRF_GROUP_HDR")
    SUM_TRF_GROUP_HDR("SUM_TRF_GROUP_HDR"),
    @EnumValue("SUM_TRF_GROUP_HDR_H1")
    SUM_TRF_GROUP_HDR_H_1("SUM_TRF_GROUP_HDR_H1"),
    @EnumValue("SUM_TRF_GROUP_HDR_H2")
    SUM_TRF_GROUP_HDR_H_2("SUM_TRF_GROUP_HDR_H2"),
    @EnumValue("SUM_TRF_GROUP_HDR_H3")
    SUM_TRF_GROUP_HDR_H_3("SUM_TRF_GROUP_HDR_H3"),
    @EnumValue("SUM_TRF_GROUP_WEB_FTR")
    SUM_TRF_GROUP_WEB_FTR("SUM_TRF_GROUP_WEB_FTR"),
    @EnumValue("SUM_TRF_GROUP_WEB_HDR")
    SUM_TRF_GROUP_WEB_HDR("SUM_TRF_GROUP_WEB_HDR"),
    @EnumValue("SUM_TRF_HDR")
    SUM_TRF_HDR("SUM_TRF_HDR"),
    @EnumValue("SUM_TRF_HDR_H1")
    SUM_TRF_HDR_H_1("SUM_TRF_HDR_H1"),
    @EnumValue("SUM_TRF_HDR_H2")
    SUM_TRF_HDR_H_2("SUM_TRF_HDR_H2"),
    @EnumValue("SUM_TRF_HDR_H3")
    SUM_TRF_HDR_H_3("SUM_TRF_HDR_H3"),
    @EnumValue("SUM_TRF_HDR_L")
    SUM_TRF_HDR_L("SUM_TRF_HDR_L"),
    /**
     * Final SUM_ entry. It has a WEB_HDR form in this enum but no WEB_FTR form.
     */
    @EnumValue("SUM_TRF_WEB_HDR")
    SUM_TRF_WEB_HDR("SUM_TRF_WEB_HDR"),
    /**
     * The last constant, so the list ends here with a semicolon. fromValue returns it only for the
     * exact string "UNDEF" and never as a fallback.
     */
    @EnumValue("UNDEF")
    UNDEF("UNDEF");
    /**
     * Maps each constant's string to its constant. Nothing writes to it after class
     * initialization, so lookups read a map that no longer changes.
     */
    private final static Map<String, HCIMessageTagType> CONSTANTS = new HashMap<>();

    /**
     * The map is filled here, not in the constructor, because an enum constructor may not touch
     * the enum's own non-constant static fields. By the time this block runs, every constant
     * already exists. It must stay after the CONSTANTS declaration, since static initializers run
     * in textual order.
     */
    static
    {
        // values() returns the constants in declaration order. If two entries ever shared a
        // string, the later one would overwrite the earlier in the map and win every lookup.
        for (HCIMessageTagType c:values())
        {
            CONSTANTS.put(c.value, c);
        }
    }

    /**
     * The string each constant carries. It is the key in CONSTANTS and the result of toString, and
     * it is fixed once the constant is built.
     */
    private final String value;

    /**
     * Enum constructors are implicitly private. Only the entry list above can create instances.
     */
    HCIMessageTagType(String value)
    {
        this.value = value;
    }

    /**
     * Resolves a string to its constant by exact, case-sensitive match on the carried string, not
     * on the constant name. For example, "SUM_STB_H2" returns SUM_STB_H_2, while "sum_stb_h2" and
     * "SUM_STB_H_2" both throw.
     */
    public static HCIMessageTagType fromValue(String value)
    {
        // HashMap.get returns null both for an unknown string and for a null argument, because no
        // null key is ever stored. Both cases reach the exception below.
        HCIMessageTagType constant = CONSTANTS.get(value);
        if (constant == null)
        {
            // The rejected string itself becomes the exception message, so a null argument yields
            // an exception with a null message.
            throw new IllegalArgumentException(value);
        } else
        {
            // Returns the shared enum instance, so callers can compare results with ==.
            return constant;
        }
    }

    /**
     * Overrides the default, which would return the constant name. For entries with a digit suffix
     * the two differ: RES_NAV_H_3.toString() gives "RES_NAV_H3", while name() still gives
     * "RES_NAV_H_3".
     */
    public String toString()
    {
        // Returns the same string used as the map key, which keeps toString and fromValue exact
        // inverses for every constant.
        return this.value;
    }

}
