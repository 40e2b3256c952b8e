package de.talnolor.hci.model;

import haf.Element;

/**
 * <p>Java-Klasse für HCIChange complex type.
 */
public class HCIChange {

    /**
     * Umsteigedauer Formatierung
     */
    @Element
    private HCITimeFormat durFS;
    /**
     * Umsteigedauer String
     */
    @Element
    private String durS;
    /**
     * Umsteigedauer Text
     */
    @Element
    private String txt;

    /**
     * Umsteigedauer Formatierung
     *
     * @return possible object is
     * {@link HCITimeFormat }
     */
    public HCITimeFormat getDurFS() {
        // Null when no format was set.
        return durFS;
    }

    /**
     * Sets the value of the durFS property.
     *
     * @param value allowed object is
     *              {@link HCITimeFormat }
     */
    public void setDurFS(HCITimeFormat value) {
        this.durFS = value;
    }

    /**
     * Umsteigedauer String
     *
     * @return possible object is
     * {@link String }
     */
    public String getDurS() {
        // Null when not provided.
        return durS;
    }

    /**
     * Sets the value of the durS property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDurS(String value) {
        this.durS = value;
    }

    /**
     * Umsteigedauer Text
     *
     * @return possible object is
     * {@link String }
     */
    public String getTxt() {
        // May be null; no default.
        return txt;
    }

    /**
     * Sets the value of the txt property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTxt(String value) {
        this.txt = value;
    }

}
