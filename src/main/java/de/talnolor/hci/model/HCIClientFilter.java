package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für HCIClientFilter complex type.
 */
public class HCIClientFilter {

    /**
     * Filter Identifier
     */
    @Element
    private String fid;
    /**
     * Filter METADATA
     */
    @Element
    private HCIClientFilterGui gui;
    /**
     * Filter Options
     */
    @Element
    private List<HCIClientFilterOption> optL = new ArrayList<HCIClientFilterOption>();
    /**
     * Filter soll dauerhaft gespeichert werden.
     */
    @Element
    @DefaultValue("false")
    private Boolean persist = Boolean.FALSE;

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
     * Filter METADATA
     *
     * @return possible object is
     * {@link HCIClientFilterGui }
     */
    public HCIClientFilterGui getGui() {
        // May be null; no default.
        return gui;
    }

    /**
     * Sets the value of the gui property.
     *
     * @param value allowed object is
     *              {@link HCIClientFilterGui }
     */
    public void setGui(HCIClientFilterGui value) {
        this.gui = value;
    }

    /**
     * Filter Options
     *
     * @return possible object is
     * {@link HCIClientFilterOption }
     */
    public List<HCIClientFilterOption> getOptL() {
        // Starts as an empty list; returns the live list.
        return optL;
    }

    /**
     * Sets the value of the optL property.
     *
     * @param value allowed object is
     *              {@link HCIClientFilterOption }
     */
    public void setOptL(List<HCIClientFilterOption> value) {
        // Kept by reference; null replaces the empty default.
        this.optL = value;
    }

    /**
     * Filter soll dauerhaft gespeichert werden.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getPersist() {
        // Defaults to FALSE, matching the HciDefault annotation.
        return persist;
    }

    /**
     * Sets the value of the persist property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setPersist(Boolean value) {
        // Null is accepted and overrides the default.
        this.persist = value;
    }

}
