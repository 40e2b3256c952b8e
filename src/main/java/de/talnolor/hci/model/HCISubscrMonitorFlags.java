package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each wire string to its constant, so the string form used by the API is the enum's value
 * rather than its name.
 */
@SuppressWarnings({ "unused" })
public enum HCISubscrMonitorFlags {

    @yb3("AF")
    AF("AF"),
    @yb3("ALLATTRF")
    ALLATTRF("ALLATTRF"),
    @yb3("ANSF")
    ANSF("ANSF"),
    @yb3("ARR")
    ARR("ARR"),
    @yb3("CF")
    CF("CF"),
    @yb3("CSF")
    CSF("CSF"),
    @yb3("DEP")
    DEP("DEP"),
    @yb3("DEP_NO_RT")
    DEP_NO_RT("DEP_NO_RT"),
    @yb3("DF")
    DF("DF"),
    @yb3("DV")
    DV("DV"),
    @yb3("FF")
    FF("FF"),
    @yb3("FTF")
    FTF("FTF"),
    @yb3("FTFP")
    FTFP("FTFP"),
    @yb3("FTFS")
    FTFS("FTFS"),
    @yb3("INCOMP")
    INCOMP("INCOMP"),
    @yb3("NDF")
    NDF("NDF"),
    @yb3("OF")
    OF("OF"),
    @yb3("PF")
    PF("PF"),
    @yb3("PLANF")
    PLANF("PLANF"),
    @yb3("REQATTRF")
    REQATTRF("REQATTRF"),
    @yb3("RF")
    RF("RF"),
    @yb3("SDF")
    SDF("SDF"),
    @yb3("TRF")
    TRF("TRF"),
    @yb3("WF")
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
