package de.talnolor.hci.model;

import haf.Element;

/**
 * Holds two locations and a type; each may be null, and this class neither requires both locations
 * nor checks that they differ.
 */
public class HCIGisPreferredLocation {

    /**
     * Location
     * 
     */
    @Element
    private HCILocation dLoc;
    /**
     * Location
     * 
     */
    @Element
    private HCILocation sLoc;
    @Element
    private HCIGisType type;

    /**
     * Location
     * 
     * @return
     *     possible object is
     *     {@link HCILocation }
     *     
     */
    public HCILocation getDLoc() {
        // Null until set; no default location is supplied.
        return dLoc;
    }

    /**
     * Location
     * 
     * @return
     *     possible object is
     *     {@link HCILocation }
     *     
     */
    public HCILocation getSLoc() {
        return sLoc;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGisType }
     *     
     */
    public HCIGisType getType() {
        return type;
    }

    /**
     * Sets the value of the dLoc property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCILocation }
     *     
     */
    public void setDLoc(HCILocation value) {
        this.dLoc = value;
    }

    /**
     * Sets the value of the sLoc property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCILocation }
     *     
     */
    public void setSLoc(HCILocation value) {
        // Accepts null; setting one location does not touch the other.
        this.sLoc = value;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGisType }
     *     
     */
    public void setType(HCIGisType value) {
        this.type = value;
    }

}
