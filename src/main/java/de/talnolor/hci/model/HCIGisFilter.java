package de.talnolor.hci.model;

import haf.Element;

/**
 * Filter settings combining mode, profile, type and a free-form meta string; every field may be
 * null, as no defaults are assigned.
 */
public class HCIGisFilter {

    @Element
    private String meta;
    @Element
    private HCIGisFilterMode mode;
    @Element
    private HCIGisProfile profile;
    @Element
    private HCIGisFilterType type;

    /**
     * Gets the value of the meta property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMeta() {
        // Raw string passed through untouched; its content is not interpreted in this class.
        return meta;
    }

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGisFilterMode }
     *     
     */
    public HCIGisFilterMode getMode() {
        return mode;
    }

    /**
     * Gets the value of the profile property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGisProfile }
     *     
     */
    public HCIGisProfile getProfile() {
        return profile;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link HCIGisFilterType }
     *     
     */
    public HCIGisFilterType getType() {
        return type;
    }

    /**
     * Sets the value of the meta property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMeta(String value) {
        this.meta = value;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGisFilterMode }
     *     
     */
    public void setMode(HCIGisFilterMode value) {
        // Accepts null; a filter without a mode is representable.
        this.mode = value;
    }

    /**
     * Sets the value of the profile property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGisProfile }
     *     
     */
    public void setProfile(HCIGisProfile value) {
        this.profile = value;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link HCIGisFilterType }
     *     
     */
    public void setType(HCIGisFilterType value) {
        // Accepts null; a filter without a type is representable.
        this.type = value;
    }

}
