package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests journey details for the specified reconstruction context string
 * 
 */
public class HCIReconstruction {

    /**
     * Connection ID
     * 
     */
    @Element
    private String conId;

    /**
     * Reconstruction context
     * (Required)
     * 
     */
    @Element
    private String ctx;

    /**
     * date of journey
     * 
     */
    @Element
    private String date;

    /**
     * detailed list of checkin/checkout locations
     * 
     */
    @Element
    private List<HCIReconstructionSectionData> secDataL = new ArrayList<HCIReconstructionSectionData>();

    /**
     * Controls the behaviour of the reconstruction [AR | OC | U]
     * 
     */
    @Element
    @DefaultValue("OC")
    private HCIReconstructionBehaviour rBhv = HCIReconstructionBehaviour.OC;

    /**
     * Get Connection ID
     * 
     */
    public String getConId() {
        return conId;
    }

    /**
     * Set Connection ID
     * 
     */
    public void setConId(String conId) {
        this.conId = conId;
    }

    /**
     * Get Reconstruction context
     * (Required)
     * 
     */
    public String getCtx() {
        // Required by the request, yet null until set; callers must supply it before sending.
        return ctx;
    }

    /**
     * Set Reconstruction context
     * (Required)
     * 
     */
    public void setCtx(String ctx) {
        this.ctx = ctx;
    }

    /**
     * Get date of journey
     * 
     */
    public String getDate() {
        return date;
    }

    /**
     * Set date of journey
     * 
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Get detailed list of checkin/checkout locations
     * 
     */
    public List<HCIReconstructionSectionData> getSecDataL() {
        // Returns the live list, not a copy, so adding to it changes this request; starts empty,
        // not null.
        return secDataL;
    }

    /**
     * Set detailed list of checkin/checkout locations
     * 
     */
    public void setSecDataL(List<HCIReconstructionSectionData> secDataL) {
        // Replaces the list reference; passing null makes later getSecDataL calls return null.
        this.secDataL = secDataL;
    }

    /**
     * Get Controls the behaviour of the reconstruction [AR | OC | U]
     * 
     */
    public HCIReconstructionBehaviour getRBhv() {
        // Defaults to OC, so unless changed the journey is rebuilt only when the context is
        // outdated.
        return rBhv;
    }

    /**
     * Set Controls the behaviour of the reconstruction [AR | OC | U]
     * 
     */
    public void setRBhv(HCIReconstructionBehaviour rBhv) {
        this.rBhv = rBhv;
    }

}
