package de.talnolor.hci.model;

import haf.ValueName;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each wire string to its constant, so the string form used by the API is the enum's value
 * rather than its name.
 */
@SuppressWarnings({ "unused" })
public enum HCISubscrMonitorFlags {

    @ValueName("AF")
    AF("AF"),
    @ValueName("ALLATTRF")
    ALLATTRF("ALLATTRF"),
    @ValueName("ANSF")
    ANSF("ANSF"),
    @ValueName("ARR")
    ARR("ARR"),
    @ValueName("CF")
    CF("CF"),
    @ValueName("CSF")
    CSF("CSF"),
    @ValueName("DEP")
    DEP("DEP"),
    @ValueName("DEP_NO_RT")
    DEP_NO_RT("DEP_NO_RT"),
    @ValueName("DF")
    DF("DF"),
    @ValueName("DV")
    DV("DV"),
    @ValueName("FF")
    FF("FF"),
    @ValueName("FTF")
    FTF("FTF"),
    @ValueName("FTFP")
    FTFP("FTFP"),
    @ValueName("FTFS")
    FTFS("FTFS"),
    @ValueName("INCOMP")
    INCOMP("INCOMP"),
    @ValueName("NDF")
    NDF("NDF"),
    @ValueName("OF")
    OF("OF"),
    @ValueName("PF")
    PF("PF"),
    @ValueName("PLANF")
    PLANF("PLANF"),
    @ValueName("REQATTRF")
    REQATTRF("REQATTRF"),
    @ValueName("RF")
    RF("RF"),
    @ValueName("SDF")
    SDF("SDF"),
    @ValueName("TRF")
    TRF("TRF"),
    @ValueName("WF")
    WF("WF");
    private final String value;
    // Filled once in the static block below and only read afterwards, so lookups need no locking.
    private static Map<String, HCISubscrMonitorFlags> constants = new HashMap<String, HCISubscrMonitorFlags>();

    static {
        for (HCISubscrMonitorFlags c: values()) {
            // Every value is distinct, so no constant overwrites another here; a duplicate value
            // would leave only the last one findable.
            constants.put(c.value, c);
        }
    }

    private HCISubscrMonitorFlags(String value) {
        this.value = value;
    }
    
    // Lookup is exact and case-sensitive; an unknown or null value throws IllegalArgumentException
    // instead of returning null.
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
        // Returns the wire string, so string concatenation and logging show the same text the API
        // uses.
        return this.value;
    }

}
