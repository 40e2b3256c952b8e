package de.talnolor.hci.model;

import haf.Element;

/**
 * Rectangle given by two corner coordinates; nothing here checks that llCrd actually lies below
 * and left of urCrd, so swapped corners are stored as given.
 */
public class HCIGeoRect {

    /**
     * Coordinate
     * 
     */
    @Element
    private HCICoord llCrd;
    /**
     * Coordinate
     * 
     */
    @Element
    private HCICoord urCrd;

    /**
     * Coordinate
     * 
     * @return
     *     possible object is
     *     {@link HCICoord }
     *     
     */
    public HCICoord getLlCrd() {
        return llCrd;
    }

    /**
     * Coordinate
     * 
     * @return
     *     possible object is
     *     {@link HCICoord }
     *     
     */
    public HCICoord getUrCrd() {
        return urCrd;
    }

    /**
     * Sets the value of the llCrd property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCICoord }
     *     
     */
    public void setLlCrd(HCICoord value) {
        // Accepts null; a rectangle may exist with either corner unset.
        this.llCrd = value;
    }

    /**
     * Sets the value of the urCrd property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCICoord }
     *     
     */
    public void setUrCrd(HCICoord value) {
        this.urCrd = value;
    }

}
