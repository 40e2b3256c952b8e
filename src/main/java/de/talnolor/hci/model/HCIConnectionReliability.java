/*
 * Pairs the reliability of an original connection with that of an alternative, both readable and
 * replaceable through setters.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * The chained initializer on original also assigns alternative, so a new instance starts with both
 * fields at UNDEF rather than null; the setters still accept null.
 */
public class HCIConnectionReliability {

    /**
     * the reliability of an alternative
     */
    @Element
    @DefaultValue("UNDEF")
    private HCIConnectionReliabilityType alternative;
    /**
     * the reliability of the original
     */
    @Element
    @DefaultValue("UNDEF")
    private HCIConnectionReliabilityType original = alternative = HCIConnectionReliabilityType.UNDEF;

    public HCIConnectionReliabilityType getAlternative() {
        return alternative;
    }

    public HCIConnectionReliabilityType getOriginal() {
        return original;
    }

    public void setAlternative(HCIConnectionReliabilityType alternative) {
        this.alternative = alternative;
    }

    public void setOriginal(HCIConnectionReliabilityType original) {
        this.original = original;
    }

}
