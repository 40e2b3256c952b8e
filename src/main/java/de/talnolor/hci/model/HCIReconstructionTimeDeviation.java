package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Four deviation bounds, each starting at 0, matching the declared default. No check keeps a lower
 * bound below its upper bound, and a setter can store null.
 */
public class HCIReconstructionTimeDeviation {

    @Element
    @DefaultValue("0")
    private Integer arrL = 0;
    @Element
    @DefaultValue("0")
    private Integer arrU = 0;
    @Element
    @DefaultValue("0")
    private Integer depL = 0;
    @Element
    @DefaultValue("0")
    private Integer depU = 0;

    /**
     * Smallest lower bound for arrival allowed
     * 
     */
    public Integer getArrL() {
        return arrL;
    }

    /**
     * Largest upper bound for arrival allowed
     * 
     */
    public Integer getArrU() {
        return arrU;
    }

    /**
     * Smallest lower bound for departure allowed
     * 
     */
    public Integer getDepL() {
        return depL;
    }

    /**
     * Largest upper bound for departure allowed
     * 
     */
    public Integer getDepU() {
        return depU;
    }

    /**
     * Smallest lower bound for arrival allowed
     * 
     */
    public void setArrL(Integer value) {
        this.arrL = value;
    }

    /**
     * Largest upper bound for arrival allowed
     * 
     */
    public void setArrU(Integer value) {
        this.arrU = value;
    }

    /**
     * Smallest lower bound for departure allowed
     * 
     */
    public void setDepL(Integer value) {
        this.depL = value;
    }

    /**
     * Largest upper bound for departure allowed
     * 
     */
    public void setDepU(Integer value) {
        this.depU = value;
    }

}
