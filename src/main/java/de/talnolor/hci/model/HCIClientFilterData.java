package de.talnolor.hci.model;

import haf.Element;

/**
 * <p>Java-Klasse für HCIClientFilterData complex type.
 */
public class HCIClientFilterData {

    /**
     * Filter Identifier
     */
    @Element
    private String fid;
    /**
     * Filter Data value
     */
    @Element
    private String val;

    /**
     * Filter Identifier
     *
     * @return possible object is
     * {@link String }
     */
    public String getFid() {
        // Null when no identifier was set.
        return fid;
    }

    /**
     * Sets the value of the fid property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFid(String value) {
        this.fid = value;
    }

    /**
     * Filter Data value
     *
     * @return possible object is
     * {@link String }
     */
    public String getVal() {
        // Null when no value was set.
        return val;
    }

    /**
     * Sets the value of the val property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVal(String value) {
        this.val = value;
    }

}
