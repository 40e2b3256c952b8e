package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Ring around a centre coordinate bounded by a minimum and a maximum distance; minDist starts at 0
 * while maxDist stays null until set.
 */
public class HCIGeoRing {

    /**
     * Coordinate
     * 
     */
    @Element
    private HCICoord cCrd;
    @Element
    private Integer maxDist;
    @Element
    @DefaultValue("0")
    private Integer minDist = 0;

    /**
     * Coordinate
     * 
     * @return
     *     possible object is
     *     {@link HCICoord }
     *     
     */
    public HCICoord getCCrd() {
        return cCrd;
    }

    /**
     * Gets the value of the maxDist property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMaxDist() {
        // Null when unset; no ordering against minDist is enforced, so maxDist smaller than
        // minDist is stored as given.
        return maxDist;
    }

    /**
     * Gets the value of the minDist property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getMinDist() {
        return minDist;
    }

    /**
     * Sets the value of the cCrd property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCICoord }
     *     
     */
    public void setCCrd(HCICoord value) {
        this.cCrd = value;
    }

    /**
     * Sets the value of the maxDist property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMaxDist(Integer value) {
        this.maxDist = value;
    }

    /**
     * Sets the value of the minDist property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setMinDist(Integer value) {
        // Accepts null, which replaces the default of 0, so getMinDist may then return null.
        this.minDist = value;
    }

}
