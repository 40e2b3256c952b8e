package de.talnolor.hci.model;

import haf.Element;

/**
 * Plain data holder whose fields are all optional and stay null unless set or read from input.
 */
public class HCIJourneyTrackSectionData {

    /**
     * The date and both match-span bounds are kept as raw strings; no parsing or range check
     * happens here, so begin is never checked to precede end.
     */
    @Element
    private String date;

    @Element
    private String matchTimeSpanBegin;

    @Element
    private String matchTimeSpanEnd;

    /**
     * Held by reference, so changes made through getSecData are seen by every holder of this
     * object.
     */
    @Element
    private HCIReconstructionSectionData secData;

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *
     */
    public String getDate() {
        return date;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *
     */
    public String getMatchTimeSpanBegin() {
        return matchTimeSpanBegin;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *
     */
    public String getMatchTimeSpanEnd() {
        return matchTimeSpanEnd;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link HCIReconstructionSectionData}
     *
     */
    public HCIReconstructionSectionData getSecData() {
        return secData;
    }

    /**
     * 
     * @param date
     *     allowed object is
     *     {@link String}
     *
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 
     * @param matchTimeSpanBegin
     *     allowed object is
     *     {@link String}
     *
     */
    public void setMatchTimeSpanBegin(String matchTimeSpanBegin) {
        this.matchTimeSpanBegin = matchTimeSpanBegin;
    }

    /**
     * 
     * @param matchTimeSpanEnd
     *     allowed object is
     *     {@link String}
     *
     */
    public void setMatchTimeSpanEnd(String matchTimeSpanEnd) {
        this.matchTimeSpanEnd = matchTimeSpanEnd;
    }

    /**
     * 
     * @param secData
     *     allowed object is
     *     {@link HCIReconstructionSectionData}
     *
     */
    public void setSecData(HCIReconstructionSectionData secData) {
        this.secData = secData;
    }

}
