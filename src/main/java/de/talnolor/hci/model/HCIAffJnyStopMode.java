package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Alle StopEvents verwenden oder alle verwerfen oder nur die Wichtigen verwenden
 * <p/>
 * <p>Java-Klasse für HCIAffJnyStopMode.
 */
public enum HCIAffJnyStopMode {

    /**
     * Alle Stopevents werden akzeptiert
     */
    @EnumValue("ALL")
    ALL("ALL"),
    /**
     * Nur die wichtigen Stopevents werden akzeptiert
     */
    @EnumValue("IMP")
    IMP("IMP"),
    /**
     * Alle Stopevents werden verworfen
     */
    @EnumValue("OFF")
    OFF("OFF");
    /**
     * Built once at class load; every wire value must be distinct or an entry is lost.
     */
    private static Map<String, HCIAffJnyStopMode> constants = new HashMap<String, HCIAffJnyStopMode>();

    static {
        for (HCIAffJnyStopMode c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIAffJnyStopMode(String v) {
        value = v;
    }

    /**
     * An unknown or null value throws IllegalArgumentException instead of returning null.
     */
    public static HCIAffJnyStopMode fromValue(String v) {
        HCIAffJnyStopMode constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Gives the wire text, which fromValue accepts back.
        return this.value;
    }

}
