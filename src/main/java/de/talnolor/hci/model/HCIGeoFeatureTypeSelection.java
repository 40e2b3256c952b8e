package de.talnolor.hci.model;

import haf.Element;

/**
 * Pairs a feature type with an optional free-text subtype; both are null until set and neither is
 * checked here.
 */
public class HCIGeoFeatureTypeSelection {

    @Element
    private String subType;
    @Element
    private HCIGeoFeatureType type;

    /**
     * Gets the value of the subType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubType() {
        return subType;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGeoFeatureType }
     *     
     */
    public HCIGeoFeatureType getType() {
        // May return null when only a subtype, or nothing, has been set.
        return type;
    }

    /**
     * Sets the value of the subType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubType(String value) {
        this.subType = value;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGeoFeatureType }
     *     
     */
    public void setType(HCIGeoFeatureType value) {
        this.type = value;
    }

}
