package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Holds the settings for a reconstruction comparison; flags and times stay null until set, so
 * callers must check them.
 */
public class HCIReconstructionSettings {

    @Element
    private HCIReconstructionFlags flags;
    @Element
    private HCIReconstructionTimeDeviation times;
    @Element
    @DefaultValue("true")
    private Boolean useCombinedComparison = true;

    /**
     * The comparison flags
     * 
     */
    public HCIReconstructionFlags getFlags() {
        return flags;
    }

    /**
     * The comparison time deviation
     * 
     */
    public HCIReconstructionTimeDeviation getTimes() {
        return times;
    }

    /**
     * Specifies whether a combined comparison method is used.
     * 
     */
    public Boolean getUseCombinedComparison() {
        return useCombinedComparison;
    }

    /**
     * The comparison flags
     * 
     */
    public void setFlags(HCIReconstructionFlags value) {
        this.flags = value;
    }

    /**
     * The comparison time deviation
     * 
     */
    public void setTimes(HCIReconstructionTimeDeviation value) {
        this.times = value;
    }

    /**
     * Specifies whether a combined comparison method is used.
     * 
     */
    public void setUseCombinedComparison(Boolean value) {
        this.useCombinedComparison = value;
    }

}
