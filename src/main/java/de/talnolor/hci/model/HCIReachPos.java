package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Container for a node
 * 
 */
public class HCIReachPos {

    /**
     * number of changes
     * 
     */
    @Element
    @DefaultValue("-1")
    private Integer chg = -1;

    /**
     * duration of journey in minutes
     * 
     */
    @Element
    @DefaultValue("-1")
    private Integer dur = -1;

    /**
     * position of the last location
     * 
     */
    @Element
    private Integer lastLocX;

    /**
     * position of the location
     * 
     */
    @Element
    private Integer locX;

    /**
     * position of the product
     * 
     */
    @Element
    private Integer prodX;

    /**
     * Get number of changes
     * 
     */
    public Integer getChg() {
        // Defaults to -1 when not set, so callers must treat negative values as absent rather than
        // zero changes.
        return chg;
    }

    /**
     * Set number of changes
     * 
     */
    public void setChg(Integer chg) {
        this.chg = chg;
    }

    /**
     * Get duration of journey in minutes
     * 
     */
    public Integer getDur() {
        // Minutes, with -1 as the unset default; a real zero-minute duration stays distinguishable
        // from missing.
        return dur;
    }

    /**
     * Set duration of journey in minutes
     * 
     */
    public void setDur(Integer dur) {
        this.dur = dur;
    }

    /**
     * Get position of the last location
     * 
     */
    public Integer getLastLocX() {
        // Unlike chg and dur these index fields have no default and return null when absent.
        return lastLocX;
    }

    /**
     * Set position of the last location
     * 
     */
    public void setLastLocX(Integer lastLocX) {
        this.lastLocX = lastLocX;
    }

    /**
     * Get position of the location
     * 
     */
    public Integer getLocX() {
        return locX;
    }

    /**
     * Set position of the location
     * 
     */
    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    /**
     * Get position of the product
     * 
     */
    public Integer getProdX() {
        return prodX;
    }

    /**
     * Set position of the product
     * 
     */
    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

}
