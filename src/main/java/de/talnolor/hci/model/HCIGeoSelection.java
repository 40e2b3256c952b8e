package de.talnolor.hci.model;

import haf.Element;

/**
 * Holds a rectangle and a ring; both may be set at once, as nothing here makes them exclusive, and
 * either may be null.
 */
public class HCIGeoSelection {

    @Element
    private HCIGeoRect rect;
    @Element
    private HCIGeoRing ring;

    /**
     * Gets the value of the rect property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGeoRect }
     *     
     */
    public HCIGeoRect getRect() {
        return rect;
    }

    /**
     * Gets the value of the ring property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGeoRing }
     *     
     */
    public HCIGeoRing getRing() {
        return ring;
    }

    /**
     * Sets the value of the rect property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGeoRect }
     *     
     */
    public void setRect(HCIGeoRect value) {
        // Setting rect leaves any ring already set in place.
        this.rect = value;
    }

    /**
     * Sets the value of the ring property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGeoRing }
     *     
     */
    public void setRing(HCIGeoRing value) {
        this.ring = value;
    }

}
