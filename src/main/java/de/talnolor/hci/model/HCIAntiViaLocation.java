package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

/**
 * <p>Java-Klasse für HCIAntiViaLocation complex type.
 */
public class HCIAntiViaLocation {

    /**
     * Erlaubten abweichenden Halt beschreiben
     */
    @Element
    private HCILocation loc;
    /**
     * Zuverlaessigkeit des abweichenden Halts
     */
    @Element
    @DefaultValue("NCAVM")
    private HCIAntiViaStatus stat = HCIAntiViaStatus.NCAVM;

    /**
     * Erlaubten abweichenden Halt beschreiben
     *
     * @return possible object is
     * {@link HCILocation }
     */
    public HCILocation getLoc() {
        // Null when no location was set.
        return loc;
    }

    /**
     * Sets the value of the loc property.
     *
     * @param value allowed object is
     *              {@link HCILocation }
     */
    public void setLoc(HCILocation value) {
        this.loc = value;
    }

    /**
     * Zuverlaessigkeit des abweichenden Halts
     *
     * @return possible object is
     * {@link HCIAntiViaStatus }
     */
    public HCIAntiViaStatus getStat() {
        // Defaults to NCAVM when not set, matching the HciDefault annotation.
        return stat;
    }

    /**
     * Sets the value of the stat property.
     *
     * @param value allowed object is
     *              {@link HCIAntiViaStatus }
     */
    public void setStat(HCIAntiViaStatus value) {
        // Setting null overrides the NCAVM default.
        this.stat = value;
    }

}
