/*
 * Converts between fixed string codes and enum constants. Each of the 24 constants holds a string
 * equal to its own name, and its @EnumValue tag carries the same text. A lookup table is filled
 * once when the class loads. fromValue reads that table, and toString returns the stored string,
 * so fromValue(c.toString()) gives back c for every constant.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unused" })
public enum HCISubscrMonitorFlags {

    @EnumValue("AF")
    AF("AF"),
    @EnumValue("ALLATTRF")
    ALLATTRF("ALLATTRF"),
    @EnumValue("ANSF")
    ANSF("ANSF"),
    @EnumValue("ARR")
    ARR("ARR"),
    @EnumValue("CF")
    CF("CF"),
    @EnumValue("CSF")
    CSF("CSF"),
    @EnumValue("DEP")
    DEP("DEP"),
    @EnumValue("DEP_NO_RT")
    DEP_NO_RT("DEP_NO_RT"),
    @EnumValue("DF")
    DF("DF"),
    @EnumValue("DV")
    DV("DV"),
    @EnumValue("FF")
    FF("FF"),
    @EnumValue("FTF")
    FTF("FTF"),
    @EnumValue("FTFP")
    FTFP("FTFP"),
    @EnumValue("FTFS")
    FTFS("FTFS"),
    @EnumValue("INCOMP")
    INCOMP("INCOMP"),
    @EnumValue("NDF")
    NDF("NDF"),
    @EnumValue("OF")
    OF("OF"),
    @EnumValue("PF")
    PF("PF"),
    @EnumValue("PLANF")
    PLANF("PLANF"),
    @EnumValue("REQATTRF")
    REQATTRF("REQATTRF"),
    @EnumValue("RF")
    RF("RF"),
    @EnumValue("SDF")
    SDF("SDF"),
    @EnumValue("TRF")
    TRF("TRF"),
    @EnumValue("WF")
    WF("WF");
    private final String value;
    private static Map<String, HCISubscrMonitorFlags> constants = new HashMap<String, HCISubscrMonitorFlags>();

    static {
        // Enum static initialisers run only after all constants exist, so values() here returns
        // all 24 and each is stored under its string. The strings are distinct, so no entry
        // overwrites another.
        for (HCISubscrMonitorFlags c: values()) {
            constants.put(c.value, c);
        }
    }

    private HCISubscrMonitorFlags(String value) {
        this.value = value;
    }
    
    // The lookup is exact and case-sensitive. "DEP_NO_RT" returns DEP_NO_RT, while "dep" or null
    // finds no entry and throws IllegalArgumentException with the input as its message.
    public static HCISubscrMonitorFlags fromValue(String value) {
        HCISubscrMonitorFlags constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
    
    @Override
    public String toString() {
        return this.value;
    }

}
