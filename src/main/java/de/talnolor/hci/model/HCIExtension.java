/*
 * Maps each fixed extension identifier string to an enum constant and back. Every constant carries
 * its text twice, in an @EnumValue annotation and as the constructor argument, and the constructor
 * keeps it in value. After all constants exist, a static block indexes each one by that text.
 * fromValue looks a string up in that index and toString returns the stored text. The Java
 * constant names are identifiers derived from the text, and neither lookup nor printing uses them.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants are listed in the sorted order of their text, so "DK.10" and "DK.11" come before
 * "DK.2". values() and ordinal() follow this declaration order, so inserting a constant in the
 * middle shifts the ordinal of every constant after it.
 */
public enum HCIExtension
{

    /**
     * "*" is not a legal Java identifier, so this constant is named _EMPTY_. fromValue("*")
     * returns it, and its toString() gives back "*".
     */
    @EnumValue("*")
    _EMPTY_("*"),
    /**
     * Names replace each dot or hyphen in the text with an underscore, so "ARRIVA.1" becomes
     * ARRIVA_1 and "DB-UK-WEBTIS.1" becomes DB_UK_WEBTIS_1.
     */
    @EnumValue("ARRIVA.1")
    ARRIVA_1("ARRIVA.1"),
    @EnumValue("AUSTIN.1")
    AUSTIN_1("AUSTIN.1"),
    @EnumValue("AVV.AACHEN.1")
    AVV_AACHEN_1("AVV.AACHEN.1"),
    @EnumValue("BART.1")
    BART_1("BART.1"),
    @EnumValue("BART.2")
    BART_2("BART.2"),
    @EnumValue("BART.3")
    BART_3("BART.3"),
    @EnumValue("BENE.1")
    BENE_1("BENE.1"),
    @EnumValue("BVG.1")
    BVG_1("BVG.1"),
    @EnumValue("BVG.2")
    BVG_2("BVG.2"),
    @EnumValue("DB-UK-WEBTIS.1")
    DB_UK_WEBTIS_1("DB-UK-WEBTIS.1"),
    /**
     * An underscore is also put where letters meet digits, and lowercase letters are upper-cased,
     * so "DB.R15.04.a" becomes DB_R_15_04_A. Because name() differs from the text,
     * valueOf("DB.R15.04.a") throws while fromValue("DB.R15.04.a") succeeds.
     */
    @EnumValue("DB.R15.04.a")
    DB_R_15_04_A("DB.R15.04.a"),
    @EnumValue("DB.R15.06.a")
    DB_R_15_06_A("DB.R15.06.a"),
    @EnumValue("DB.R15.12.a")
    DB_R_15_12_A("DB.R15.12.a"),
    @EnumValue("DB.R15.12.b")
    DB_R_15_12_B("DB.R15.12.b"),
    @EnumValue("DB.R16.06.a")
    DB_R_16_06_A("DB.R16.06.a"),
    @EnumValue("DB.R16.08.a")
    DB_R_16_08_A("DB.R16.08.a"),
    @EnumValue("DB.R16.10.a")
    DB_R_16_10_A("DB.R16.10.a"),
    @EnumValue("DB.R16.12.a")
    DB_R_16_12_A("DB.R16.12.a"),
    @EnumValue("DB.R17.08.a")
    DB_R_17_08_A("DB.R17.08.a"),
    @EnumValue("DB.R17.10.a")
    DB_R_17_10_A("DB.R17.10.a"),
    @EnumValue("DB.R18.04.a")
    DB_R_18_04_A("DB.R18.04.a"),
    @EnumValue("DB.R18.04.b")
    DB_R_18_04_B("DB.R18.04.b"),
    @EnumValue("DB.R18.06.a")
    DB_R_18_06_A("DB.R18.06.a"),
    @EnumValue("DB.R18.06.b")
    DB_R_18_06_B("DB.R18.06.b"),
    @EnumValue("DB.R19.04.a")
    DB_R_19_04_A("DB.R19.04.a"),
    @EnumValue("DB.R19.06.a")
    DB_R_19_06_A("DB.R19.06.a"),
    @EnumValue("DB.R19.12.a")
    DB_R_19_12_A("DB.R19.12.a"),
    @EnumValue("DB.R20.08.a")
    DB_R_20_08_A("DB.R20.08.a"),
    @EnumValue("DB.R20.08.b")
    DB_R_20_08_B("DB.R20.08.b"),
    @EnumValue("DB.R20.10.a")
    DB_R_20_10_A("DB.R20.10.a"),
    @EnumValue("DB.R20.10.b")
    DB_R_20_10_B("DB.R20.10.b"),
    @EnumValue("DB.R20.12.a")
    DB_R_20_12_A("DB.R20.12.a"),
    @EnumValue("DB.R20.12.b")
    DB_R_20_12_B("DB.R20.12.b"),
    @EnumValue("DB.R21.06.a")
    DB_R_21_06_A("DB.R21.06.a"),
    @EnumValue("DB.R21.12.a")
    DB_R_21_12_A("DB.R21.12.a"),
    @EnumValue("DB.R22.04.a")
    DB_R_22_04_A("DB.R22.04.a"),
    @EnumValue("DB.REGIO.1")
    DB_REGIO_1("DB.REGIO.1"),
    @EnumValue("DB.VD.1")
    DB_VD_1("DB.VD.1"),
    @EnumValue("DB.VD.2")
    DB_VD_2("DB.VD.2"),
    @EnumValue("DB.VD.3")
    DB_VD_3("DB.VD.3"),
    @EnumValue("DB.VD.4")
    DB_VD_4("DB.VD.4"),
    @EnumValue("DB.VD.5")
    DB_VD_5("DB.VD.5"),
    @EnumValue("DB.VD.6")
    DB_VD_6("DB.VD.6"),
    @EnumValue("DB.VD.7")
    DB_VD_7("DB.VD.7"),
    @EnumValue("DB.VD.8")
    DB_VD_8("DB.VD.8"),
    @EnumValue("DBNETZZUGRADAR.1")
    DBNETZZUGRADAR_1("DBNETZZUGRADAR.1"),
    @EnumValue("DBNETZZUGRADAR.2")
    DBNETZZUGRADAR_2("DBNETZZUGRADAR.2"),
    @EnumValue("DIMIS.1")
    DIMIS_1("DIMIS.1"),
    @EnumValue("DK.1")
    DK_1("DK.1"),
    /**
     * The text sorts as a string, not as a number, which is why "DK.10" sits between "DK.1" and
     * "DK.2".
     */
    @EnumValue("DK.10")
    DK_10("DK.10"),
    @EnumValue("DK.11")
    DK_11("DK.11"),
    @EnumValue("DK.2")
    DK_2("DK.2"),
    @EnumValue("DK.3")
    DK_3("DK.3"),
    @EnumValue("DK.4")
    DK_4("DK.4"),
    @EnumValue("DK.5")
    DK_5("DK.5"),
    @EnumValue("DK.6")
    DK_6("DK.6"),
    @EnumValue("DK.7")
    DK_7("DK.7"),
    @EnumValue("DK.8")
    DK_8("DK.8"),
    @EnumValue("DK.9")
    DK_9("DK.9"),
    @EnumValue("DUBAI.1")
    DUBAI_1("DUBAI.1"),
    @EnumValue("DUBAI.2")
    DUBAI_2("DUBAI.2"),
    @EnumValue("DUBAI.3")
    DUBAI_3("DUBAI.3"),
    @EnumValue("DYNAMO.1")
    DYNAMO_1("DYNAMO.1"),
    @EnumValue("EMMA.1")
    EMMA_1("EMMA.1"),
    @EnumValue("EOS.1")
    EOS_1("EOS.1"),
    @EnumValue("FLYTOGET.1")
    FLYTOGET_1("FLYTOGET.1"),
    @EnumValue("HAPAG.1")
    HAPAG_1("HAPAG.1"),
    @EnumValue("HAPP.1")
    HAPP_1("HAPP.1"),
    @EnumValue("HCI.EXP")
    HCI_EXP("HCI.EXP"),
    @EnumValue("HCI.RC")
    HCI_RC("HCI.RC"),
    @EnumValue("HCSS.1.10")
    HCSS_1_10("HCSS.1.10"),
    @EnumValue("HCSS.1.11")
    HCSS_1_11("HCSS.1.11"),
    @EnumValue("HCSS.1.9")
    HCSS_1_9("HCSS.1.9"),
    @EnumValue("HVV.1")
    HVV_1("HVV.1"),
    @EnumValue("INNO.16")
    INNO_16("INNO.16"),
    @EnumValue("INNO.20")
    INNO_20("INNO.20"),
    @EnumValue("IR.1")
    IR_1("IR.1"),
    @EnumValue("JAVA.API.1")
    JAVA_API_1("JAVA.API.1"),
    @EnumValue("JAVA.API.2")
    JAVA_API_2("JAVA.API.2"),
    @EnumValue("JAVA.API.3")
    JAVA_API_3("JAVA.API.3"),
    @EnumValue("JAVA.API.4")
    JAVA_API_4("JAVA.API.4"),
    @EnumValue("KVB.1")
    KVB_1("KVB.1"),
    @EnumValue("LOGMOBILE.1")
    LOGMOBILE_1("LOGMOBILE.1"),
    @EnumValue("LOROL.1")
    LOROL_1("LOROL.1"),
    @EnumValue("MMILUX.1")
    MMILUX_1("MMILUX.1"),
    @EnumValue("MMILUX.2")
    MMILUX_2("MMILUX.2"),
    @EnumValue("MMILUX.3")
    MMILUX_3("MMILUX.3"),
    @EnumValue("MMILUX.4")
    MMILUX_4("MMILUX.4"),
    @EnumValue("MMILUX.5")
    MMILUX_5("MMILUX.5"),
    @EnumValue("MMILUX.6")
    MMILUX_6("MMILUX.6"),
    @EnumValue("MOOBILPLUS")
    MOOBILPLUS("MOOBILPLUS"),
    @EnumValue("NASA.1")
    NASA_1("NASA.1"),
    @EnumValue("NASA.2")
    NASA_2("NASA.2"),
    @EnumValue("NASA.3")
    NASA_3("NASA.3"),
    @EnumValue("NASA.4")
    NASA_4("NASA.4"),
    @EnumValue("NASA.5")
    NASA_5("NASA.5"),
    @EnumValue("NASA.6")
    NASA_6("NASA.6"),
    @EnumValue("NOKIA.1")
    NOKIA_1("NOKIA.1"),
    @EnumValue("NSB.1")
    NSB_1("NSB.1"),
    @EnumValue("NT.1")
    NT_1("NT.1"),
    @EnumValue("NT.2")
    NT_2("NT.2"),
    @EnumValue("NT.3")
    NT_3("NT.3"),
    @EnumValue("NVV.6.0")
    NVV_6_0("NVV.6.0"),
    @EnumValue("NVV.7.0")
    NVV_7_0("NVV.7.0"),
    @EnumValue("OEBB.1")
    OEBB_1("OEBB.1"),
    @EnumValue("OEBB.10")
    OEBB_10("OEBB.10"),
    @EnumValue("OEBB.11")
    OEBB_11("OEBB.11"),
    @EnumValue("OEBB.12")
    OEBB_12("OEBB.12"),
    @EnumValue("OEBB.2")
    OEBB_2("OEBB.2"),
    @EnumValue("OEBB.3")
    OEBB_3("OEBB.3"),
    @EnumValue("OEBB.4")
    OEBB_4("OEBB.4"),
    @EnumValue("OEBB.5")
    OEBB_5("OEBB.5"),
    @EnumValue("OEBB.6")
    OEBB_6("OEBB.6"),
    @EnumValue("OEBB.7")
    OEBB_7("OEBB.7"),
    @EnumValue("OEBB.8")
    OEBB_8("OEBB.8"),
    @EnumValue("OEBB.9")
    OEBB_9("OEBB.9"),
    @EnumValue("POSTAUTO.1")
    POSTAUTO_1("POSTAUTO.1"),
    @EnumValue("POSTAUTO.2")
    POSTAUTO_2("POSTAUTO.2"),
    @EnumValue("POSTAUTO.3")
    POSTAUTO_3("POSTAUTO.3"),
    @EnumValue("POSTAUTO.4")
    POSTAUTO_4("POSTAUTO.4"),
    @EnumValue("POSTAUTO.5")
    POSTAUTO_5("POSTAUTO.5"),
    @EnumValue("POSTAUTO.6")
    POSTAUTO_6("POSTAUTO.6"),
    @EnumValue("POSTAUTO.7")
    POSTAUTO_7("POSTAUTO.7"),
    @EnumValue("POSTAUTO.8")
    POSTAUTO_8("POSTAUTO.8"),
    @EnumValue("POSTAUTO.9")
    POSTAUTO_9("POSTAUTO.9"),
    @EnumValue("RMV.1")
    RMV_1("RMV.1"),
    @EnumValue("RMV.10")
    RMV_10("RMV.10"),
    @EnumValue("RMV.11")
    RMV_11("RMV.11"),
    @EnumValue("RMV.2")
    RMV_2("RMV.2"),
    @EnumValue("RMV.3")
    RMV_3("RMV.3"),
    @EnumValue("RMV.4")
    RMV_4("RMV.4"),
    @EnumValue("RMV.5")
    RMV_5("RMV.5"),
    @EnumValue("RMV.6")
    RMV_6("RMV.6"),
    @EnumValue("RMV.7")
    RMV_7("RMV.7"),
    @EnumValue("RMV.8")
    RMV_8("RMV.8"),
    @EnumValue("RMV.9")
    RMV_9("RMV.9"),
    /**
     * Digits between letters are split off on both sides, so "S2R.1" becomes S_2_R_1. The text
     * passed to the constructor is still "S2R.1".
     */
    @EnumValue("S2R.1")
    S_2_R_1("S2R.1"),
    @EnumValue("SAM.3.0")
    SAM_3_0("SAM.3.0"),
    @EnumValue("SBB.1")
    SBB_1("SBB.1"),
    @EnumValue("SBB.10")
    SBB_10("SBB.10"),
    @EnumValue("SBB.11")
    SBB_11("SBB.11"),
    @EnumValue("SBB.12")
    SBB_12("SBB.12"),
    @EnumValue("SBB.13")
    SBB_13("SBB.13"),
    @EnumValue("SBB.14")
    SBB_14("SBB.14"),
    @EnumValue("SBB.15")
    SBB_15("SBB.15"),
    @EnumValue("SBB.16")
    SBB_16("SBB.16"),
    @EnumValue("SBB.17")
    SBB_17("SBB.17"),
    @EnumValue("SBB.18")
    SBB_18("SBB.18"),
    @EnumValue("SBB.19")
    SBB_19("SBB.19"),
    @EnumValue("SBB.2")
    SBB_2("SBB.2"),
    @EnumValue("SBB.20")
    SBB_20("SBB.20"),
    @EnumValue("SBB.21")
    SBB_21("SBB.21"),
    @EnumValue("SBB.22")
    SBB_22("SBB.22"),
    @EnumValue("SBB.23")
    SBB_23("SBB.23"),
    @EnumValue("SBB.24")
    SBB_24("SBB.24"),
    @EnumValue("SBB.25")
    SBB_25("SBB.25"),
    @EnumValue("SBB.3")
    SBB_3("SBB.3"),
    @EnumValue("SBB.4")
    SBB_4("SBB.4"),
    @EnumValue("SBB.5")
    SBB_5("SBB.5"),
    @EnumValue("SBB.6")
    SBB_6("SBB.6"),
    @EnumValue("SBB.7")
    SBB_7("SBB.7"),
    @EnumValue("SBB.8")
    SBB_8("SBB.8"),
    @EnumValue("SBB.9")
    SBB_9("SBB.9"),
    @EnumValue("SBB.TZT.1")
    SBB_TZT_1("SBB.TZT.1"),
    @EnumValue("SBB.ZPS.1")
    SBB_ZPS_1("SBB.ZPS.1"),
    @EnumValue("SITKOL.1")
    SITKOL_1("SITKOL.1"),
    /**
     * Every dot-separated segment is kept in the name, so the four parts of "SMARTRBL.ZAM.1.18"
     * give SMARTRBL_ZAM_1_18.
     */
    @EnumValue("SMARTRBL.ZAM.1.18")
    SMARTRBL_ZAM_1_18("SMARTRBL.ZAM.1.18"),
    @EnumValue("SMARTVMS.1")
    SMARTVMS_1("SMARTVMS.1"),
    @EnumValue("SNCB.1")
    SNCB_1("SNCB.1"),
    @EnumValue("SNCB.2")
    SNCB_2("SNCB.2"),
    @EnumValue("SNCF.1")
    SNCF_1("SNCF.1"),
    @EnumValue("SWITCHH.1")
    SWITCHH_1("SWITCHH.1"),
    @EnumValue("UK.TTL.1")
    UK_TTL_1("UK.TTL.1"),
    @EnumValue("UK.TTL.2")
    UK_TTL_2("UK.TTL.2"),
    @EnumValue("VAO.1")
    VAO_1("VAO.1"),
    @EnumValue("VAO.10")
    VAO_10("VAO.10"),
    @EnumValue("VAO.11")
    VAO_11("VAO.11"),
    @EnumValue("VAO.12")
    VAO_12("VAO.12"),
    @EnumValue("VAO.13")
    VAO_13("VAO.13"),
    @EnumValue("VAO.14")
    VAO_14("VAO.14"),
    @EnumValue("VAO.15")
    VAO_15("VAO.15"),
    @EnumValue("VAO.16")
    VAO_16("VAO.16"),
    @EnumValue("VAO.2")
    VAO_2("VAO.2"),
    @EnumValue("VAO.3")
    VAO_3("VAO.3"),
    @EnumValue("VAO.4")
    VAO_4("VAO.4"),
    @EnumValue("VAO.5")
    VAO_5("VAO.5"),
    @EnumValue("VAO.6")
    VAO_6("VAO.6"),
    @EnumValue("VAO.7")
    VAO_7("VAO.7"),
    @EnumValue("VAO.8")
    VAO_8("VAO.8"),
    @EnumValue("VAO.9")
    VAO_9("VAO.9"),
    @EnumValue("VBB.1")
    VBB_1("VBB.1"),
    @EnumValue("VBB.2")
    VBB_2("VBB.2"),
    @EnumValue("VBB.3")
    VBB_3("VBB.3"),
    @EnumValue("VBB.4")
    VBB_4("VBB.4"),
    @EnumValue("VBB.5")
    VBB_5("VBB.5"),
    @EnumValue("VBN.1")
    VBN_1("VBN.1"),
    @EnumValue("VBN.2")
    VBN_2("VBN.2"),
    @EnumValue("VBN.3")
    VBN_3("VBN.3"),
    @EnumValue("VBN.4")
    VBN_4("VBN.4"),
    @EnumValue("VBN.5")
    VBN_5("VBN.5"),
    @EnumValue("VBN.6")
    VBN_6("VBN.6"),
    @EnumValue("VOR.1")
    VOR_1("VOR.1"),
    @EnumValue("VRR.1")
    VRR_1("VRR.1"),
    @EnumValue("WEBAPP.1")
    WEBAPP_1("WEBAPP.1"),
    @EnumValue("ZVV.1")
    ZVV_1("ZVV.1"),
    @EnumValue("ZVV.2")
    ZVV_2("ZVV.2"),
    @EnumValue("ZVV.3")
    ZVV_3("ZVV.3"),
    @EnumValue("ZVV.4")
    ZVV_4("ZVV.4"),
    @EnumValue("ZVV.5")
    ZVV_5("ZVV.5"),
    /**
     * The semicolon closes the constant list. A new constant goes before it, with the same text in
     * its annotation and its constructor argument, so that fromValue, toString and the annotation
     * agree.
     */
    @EnumValue("ZVV.6")
    ZVV_6("ZVV.6");
    /**
     * Lookup index from wire text to constant. An enum constructor may not refer to a static field
     * like this one, so the map is filled by the static block below once every constant has been
     * built.
     */
    private static Map<String, HCIExtension> constants = new HashMap<String, HCIExtension>();

    static {
        // values() yields the constants in declaration order. If two constants ever had the same
        // text, the later put would replace the earlier, and fromValue could never return the
        // earlier one.
        for (HCIExtension c : values()) {
            constants.put(c.value, c);
        }
    }

    /**
     * The wire text passed to the constructor, which toString returns and the map uses as its key.
     */
    private final String value;

    HCIExtension(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive: fromValue("DB.R15.04.a") returns DB_R_15_04_A, while
     * "DB.R15.04.A" or "db.r15.04.a" throw. A null argument is a legal HashMap lookup that finds
     * nothing, so it also throws, and the exception then has a null message.
     */
    public static HCIExtension fromValue(String value) {
        HCIExtension constant = constants.get(value);
        if (constant == null) {
            // The rejected string becomes the exception message, so the caller sees which input
            // had no matching constant.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

    /**
     * Returning the text rather than name() means logging and string concatenation print
     * "DB.R15.04.a", not DB_R_15_04_A. For every constant with unique text,
     * fromValue(c.toString()) gives back c.
     */
    @Override
    public String toString() {
        return this.value;
    }

}
