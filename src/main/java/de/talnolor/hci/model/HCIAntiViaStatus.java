package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Legt fest, wie zuverlaessig die Info ist, was ueber die NCAVL hereinkommt.
 * <p/>
 * <p>Java-Klasse für HCIAntiViaStatus.
 */
public enum HCIAntiViaStatus {

    /**
     * Ich will unbedingt bei einem der Halte der NegativCAntiViaLoc umsteigen.
     */
    @EnumValue("NCAVM")
    NCAVM("NCAVM"),
    /**
     * Ich möchte bei einem der Halte der NegativCAntiViaLoc umsteigen, wenn dann eine weitere Verbindung existiert.
     */
    @EnumValue("NCAVO")
    NCAVO("NCAVO"),
    /**
     * Ich will unbedingt<b> nicht</b> bei einem der Halte der NegativCAntiViaLoc umsteigen.
     */
    @EnumValue("NPAVM")
    NPAVM("NPAVM"),
    /**
     * Ich möchte <b>nicht</b> bei einem der Halte der NegativCAntiViaLoc umsteigen, wenn dann eine weitere Verbindung existiert.
     */
    @EnumValue("NPAVO")
    NPAVO("NPAVO");
    /**
     * Filled from values() at class load, keyed by the wire string.
     */
    private static Map<String, HCIAntiViaStatus> constants = new HashMap<String, HCIAntiViaStatus>();

    static {
        for (HCIAntiViaStatus c : values()) {
            constants.put(c.value, c);
        }
    }

    private final String value;

    HCIAntiViaStatus(String v) {
        value = v;
    }

    /**
     * Throws IllegalArgumentException for null or any string not among the four codes.
     */
    public static HCIAntiViaStatus fromValue(String v) {
        HCIAntiViaStatus constant = constants.get(v);
        if (constant == null) {
            throw new IllegalArgumentException(v);
        } else {
            return constant;
        }
    }

    @Override
    public String toString() {
        // Returns the wire code, not the constant name, though the two are the same here.
        return this.value;
    }

}
