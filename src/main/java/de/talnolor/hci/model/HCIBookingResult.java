package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

/**
 * <p>Java-Klasse für HCIBookingResult complex type.
 */
public class HCIBookingResult {

    /**
     * Buchungsobjekte
     */
    @Element
    private HCIBookingObjGroup BOG;
    /**
     * Verwendete Tabellen
     */
    @Element
    private HCIFareCommon common;
    /**
     * Fehlercode
     */
    @Element
    @DefaultValue("0")
    private Integer errCode = 0;
    /**
     * Fehlertext (falls vorhanden)
     */
    @Element
    private String errMsg;
    /**
     * Fahrzeugausstattungsvarianten
     */
    @Element
    private String FV;

    /**
     * Buchungsobjekte
     *
     * @return possible object is
     * {@link HCIBookingObjGroup }
     */
    public HCIBookingObjGroup getBOG() {
        // Null when no booking objects were sent.
        return BOG;
    }

    /**
     * Sets the value of the BOG property.
     *
     * @param value allowed object is
     *              {@link HCIBookingObjGroup }
     */
    public void setBOG(HCIBookingObjGroup value) {
        this.BOG = value;
    }

    /**
     * Verwendete Tabellen
     *
     * @return possible object is
     * {@link HCIFareCommon }
     */
    public HCIFareCommon getCommon() {
        // May be null; no default.
        return common;
    }

    /**
     * Sets the value of the common property.
     *
     * @param value allowed object is
     *              {@link HCIFareCommon }
     */
    public void setCommon(HCIFareCommon value) {
        this.common = value;
    }

    /**
     * Fehlercode
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getErrCode() {
        // Defaults to 0, matching the HciDefault annotation.
        return errCode;
    }

    /**
     * Sets the value of the errCode property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setErrCode(Integer value) {
        // Null is accepted and replaces the 0 default.
        this.errCode = value;
    }

    /**
     * Fehlertext (falls vorhanden)
     *
     * @return possible object is
     * {@link String }
     */
    public String getErrMsg() {
        // Null unless a message was set.
        return errMsg;
    }

    /**
     * Sets the value of the errMsg property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setErrMsg(String value) {
        this.errMsg = value;
    }

    /**
     * Fahrzeugausstattungsvarianten
     *
     * @return possible object is
     * {@link String }
     */
    public String getFV() {
        // Null when not provided.
        return FV;
    }

    /**
     * Sets the value of the FV property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFV(String value) {
        // Stored as given, without checks.
        this.FV = value;
    }

}
