package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java-Klasse für HCIBookingVehicle complex type.
 */
public class HCIBookingVehicle {

    /**
     * Fahrzeugausstattung nach Zugausstattungsverzeichnis
     */
    @Element
    private String VCO;
    /**
     * Name des Fahrzeugs
     */
    @Element
    private String VEN;
    /**
     * Identifikationsname des Fahrzeugs
     */
    @Element
    private String VEX;
    /**
     * Liste der fahrzeugspezifischen Parameter
     */
    @Element
    private List<HCIFareNamedValue> VNV = new ArrayList<HCIFareNamedValue>();

    /**
     * Fahrzeugausstattung nach Zugausstattungsverzeichnis
     *
     * @return possible object is
     * {@link String }
     */
    public String getVCO() {
        // Null when not set.
        return VCO;
    }

    /**
     * Sets the value of the VCO property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVCO(String value) {
        this.VCO = value;
    }

    /**
     * Name des Fahrzeugs
     *
     * @return possible object is
     * {@link String }
     */
    public String getVEN() {
        // May be null; no default.
        return VEN;
    }

    /**
     * Sets the value of the VEN property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVEN(String value) {
        this.VEN = value;
    }

    /**
     * Identifikationsname des Fahrzeugs
     *
     * @return possible object is
     * {@link String }
     */
    public String getVEX() {
        // May be null; no default.
        return VEX;
    }

    /**
     * Sets the value of the VEX property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVEX(String value) {
        this.VEX = value;
    }

    /**
     * Liste der fahrzeugspezifischen Parameter
     *
     * @return possible object is
     * {@link HCIFareNamedValue }
     */
    public List<HCIFareNamedValue> getVNV() {
        // Starts as an empty list; the live list is returned, not a copy.
        return VNV;
    }

    /**
     * Sets the value of the VNV property.
     *
     * @param value allowed object is
     *              {@link HCIFareNamedValue }
     */
    public void setVNV(List<HCIFareNamedValue> value) {
        // The given list is kept by reference; null replaces the empty default.
        this.VNV = value;
    }

}
