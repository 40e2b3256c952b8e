package de.talnolor.hci.model;

import haf.Element;

/**
 * Links a journey to a referenced journey by stop ranges. The orig indexes address the current
 * journey's stops and the ref indexes address the referenced journey's stops, so the two ranges
 * must cover the same stops.
 */
public class HCIReferencedJourney {

    @Element
    private HCIJourney jny;
    /**
     * All indexes are boxed and unset by default; null means the index was not given and must not
     * be read as stop 0.
     */
    @Element
    private Integer origFromIdx;
    @Element
    private Integer origToIdx;
    @Element
    private Integer refFromIdx;
    @Element
    private Integer refToIdx;
    @Element
    private HCIReferencedJourneyType type;

    /**
     * The journey
     * 
     */
    public HCIJourney getJny() {
        return jny;
    }

    /**
     * Boarding stop index of the current journey to receive from \"prnR\" journey
     * 
     */
    public Integer getOrigFromIdx() {
        return origFromIdx;
    }

    /**
     * Alighting stop index of the current journey to receive from \"prnR\" journey
     * 
     */
    public Integer getOrigToIdx() {
        return origToIdx;
    }

    /**
     * Starting stop index of the \"prnR\" journey, that matches the boarding stop of the \"orig\" journey
     * 
     */
    public Integer getRefFromIdx() {
        return refFromIdx;
    }

    /**
     * Ending stop index of the \"prnR\" journey, that matches the alighting stop of the \"orig\" journey
     * 
     */
    public Integer getRefToIdx() {
        return refToIdx;
    }

    /**
     * Type of the reference
     * 
     */
    public HCIReferencedJourneyType getType() {
        return type;
    }

    /**
     * The journey
     * 
     */
    public void setJny(HCIJourney value) {
        this.jny = value;
    }

    /**
     * Boarding stop index of the current journey to receive from \"prnR\" journey
     * 
     */
    public void setOrigFromIdx(Integer value) {
        this.origFromIdx = value;
    }

    /**
     * Alighting stop index of the current journey to receive from \"prnR\" journey
     * 
     */
    public void setOrigToIdx(Integer value) {
        this.origToIdx = value;
    }

    /**
     * Starting stop index of the \"prnR\" journey, that matches the boarding stop of the \"orig\" journey
     * 
     */
    public void setRefFromIdx(Integer value) {
        this.refFromIdx = value;
    }

    /**
     * Ending stop index of the \"prnR\" journey, that matches the alighting stop of the \"orig\" journey
     * 
     */
    public void setRefToIdx(Integer value) {
        this.refToIdx = value;
    }

    /**
     * Type of the reference
     * 
     */
    public void setType(HCIReferencedJourneyType value) {
        this.type = value;
    }

}
