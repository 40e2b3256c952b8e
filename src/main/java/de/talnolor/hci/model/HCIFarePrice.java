/*
 * Carries one fare price as element fields: an amount and currency, plus VAT, VID and VR.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

public class HCIFarePrice {

    /**
     * AMT has no default, so it stays null when no value is set, and unboxing it to an int would
     * throw.
     */
    @Element
    private Integer AMT;
    @Element
    private String CUR;
    @Element
    @DefaultValue("0")
    private Integer VAT = 0;
    @Element
    private String VID;
    @Element
    @DefaultValue("0")
    private Integer VR = 0;

    public Integer getAMT() {
        return AMT;
    }

    public String getCUR() {
        return CUR;
    }

    public Integer getVAT() {
        return VAT;
    }

    public String getVID() {
        return VID;
    }

    public Integer getVR() {
        return VR;
    }

    public void setAMT(Integer AMT) {
        this.AMT = AMT;
    }

    public void setCUR(String CUR) {
        this.CUR = CUR;
    }

    public void setVAT(Integer VAT) {
        this.VAT = VAT;
    }

    public void setVID(String VID) {
        this.VID = VID;
    }

    public void setVR(Integer VR) {
        this.VR = VR;
    }

}
