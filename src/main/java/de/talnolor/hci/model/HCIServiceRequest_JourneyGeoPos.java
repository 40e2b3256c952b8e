/*
 * Holds the parameters of one request as a mutable bean: an area given as rect or ring, a zoom,
 * date and time, filter and location lists, limits and step sizes, and nine Boolean switches. Its
 * methods are plain getters and setters with no checks, so rect and ring may both be set or both
 * be null. Each field with @DefaultValue starts at that same value in Java; zoom, maxJny,
 * perExtSize and perExtStep get theirs from the constructor, the rest from initializers.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyGeoPos extends HCIServiceRequest {

    /**
     * Starts null, like ring; nothing ties the two together.
     */
    @Element
    private HCIGeoRect rect;
    @Element
    private HCIGeoRing ring;
    /**
     * Set to -1 by the constructor.
     */
    @Element
    @DefaultValue("-1")
    private Integer zoom;
    @Element
    private String date;
    @Element
    private String time;
    /**
     * Starts as an empty ArrayList from the constructor, so getJnyFltrL returns a list that
     * callers can add to directly until a setter replaces it.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    /**
     * Gets its 1000 from the constructor.
     */
    @Element
    @DefaultValue("1000")
    private Integer maxJny;
    @Element
    @DefaultValue("B")
    private HCIInOutMode inOut = HCIInOutMode.B;
    @Element
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = Boolean.FALSE;
    @Element
    @DefaultValue("CALC")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC;
    /**
     * perSize and perStep start at 0 and 5000 through initializers, while the perExt pair below
     * starts at 0 and 10000 through the constructor; no code relates the two pairs.
     */
    @Element
    @DefaultValue("0")
    private Integer perSize = 0;
    @Element
    @DefaultValue("5000")
    private Integer perStep = 5000;
    @Element
    @Extensions("DBNETZZUGRADAR.2")
    @DefaultValue("0")
    private Integer perExtSize;
    @Element
    @Extensions("DBNETZZUGRADAR.2")
    @DefaultValue("10000")
    private Integer perExtStep;
    @Element
    @Extensions("SNCF.1")
    @DefaultValue("false")
    private Boolean getSummary = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean getUnmatched = Boolean.FALSE;
    /**
     * Of the nine Boolean fields, only getRTTrains, getAdditionalRTTrains and rtMsgStatus start
     * true.
     */
    @Element
    @DefaultValue("true")
    private Boolean getRTTrains = Boolean.TRUE;
    /**
     * Separate from getRTTrains; setting one never changes the other.
     */
    @Element
    @DefaultValue("false")
    private Boolean onlyRT = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean getAdditionalRTTrains = Boolean.TRUE;
    /**
     * Like jnyFltrL, this starts empty from the constructor.
     */
    @Element
    private List<HCILocation> locL;
    @Element
    @DefaultValue("false")
    private Boolean getCancelledTrains = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean rtMsgStatus = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean ageOfReport = Boolean.FALSE;

    /**
     * The order of these assignments does not matter, since each targets a different field and
     * none reads another.
     */
    public HCIServiceRequest_JourneyGeoPos() {
        this.jnyFltrL = new ArrayList<>();
        this.maxJny = 1000;
        this.perExtSize = 0;
        this.perExtStep = 10000;
        this.locL = new ArrayList<>();
        this.zoom = -1;
    }

    public Boolean getAgeOfReport() {
        return ageOfReport;
    }

    public String getDate() {
        return date;
    }

    public Boolean getGetAdditionalRTTrains() {
        return getAdditionalRTTrains;
    }

    public Boolean getGetCancelledTrains() {
        return getCancelledTrains;
    }

    public Boolean getGetRTTrains() {
        return getRTTrains;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetSummary() {
        return getSummary;
    }

    public Boolean getGetUnmatched() {
        return getUnmatched;
    }

    public HCIInOutMode getInOut() {
        return inOut;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public List<HCILocation> getLocL() {
        return locL;
    }

    public Integer getMaxJny() {
        return maxJny;
    }

    public Boolean getOnlyRT() {
        return onlyRT;
    }

    public Integer getPerExtSize() {
        return perExtSize;
    }

    public Integer getPerExtStep() {
        return perExtStep;
    }

    public Integer getPerSize() {
        return perSize;
    }

    public Integer getPerStep() {
        return perStep;
    }

    public HCIGeoRect getRect() {
        return rect;
    }

    public HCIGeoRing getRing() {
        return ring;
    }

    public Boolean getRtMsgStatus() {
        return rtMsgStatus;
    }

    public String getTime() {
        return time;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setAgeOfReport(Boolean value) {
        this.ageOfReport = value;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public void setGetAdditionalRTTrains(Boolean value) {
        this.getAdditionalRTTrains = value;
    }

    public void setGetCancelledTrains(Boolean value) {
        this.getCancelledTrains = value;
    }

    public void setGetRTTrains(Boolean value) {
        this.getRTTrains = value;
    }

    public void setGetSimpleTrainComposition(Boolean value) {
        this.getSimpleTrainComposition = value;
    }

    public void setGetSummary(Boolean value) {
        this.getSummary = value;
    }

    public void setGetUnmatched(Boolean value) {
        this.getUnmatched = value;
    }

    public void setInOut(HCIInOutMode value) {
        this.inOut = value;
    }

    /**
     * Stores the given reference, not a copy, so later changes to the caller's list show up in
     * this request; null is accepted and then returned by getJnyFltrL.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    public void setLocL(List<HCILocation> value) {
        this.locL = value;
    }

    public void setMaxJny(Integer value) {
        this.maxJny = value;
    }

    public void setOnlyRT(Boolean value) {
        this.onlyRT = value;
    }

    public void setPerExtSize(Integer value) {
        this.perExtSize = value;
    }

    public void setPerExtStep(Integer value) {
        this.perExtStep = value;
    }

    public void setPerSize(Integer value) {
        this.perSize = value;
    }

    public void setPerStep(Integer value) {
        this.perStep = value;
    }

    public void setRect(HCIGeoRect value) {
        this.rect = value;
    }

    public void setRing(HCIGeoRing value) {
        this.ring = value;
    }

    public void setRtMsgStatus(Boolean value) {
        this.rtMsgStatus = value;
    }

    public void setTime(String value) {
        this.time = value;
    }

    public void setTrainPosMode(HCIJourneyTrainPosMode value) {
        this.trainPosMode = value;
    }

    /**
     * No range check; -1 is the starting value, but any Integer, including null, is stored.
     */
    public void setZoom(Integer value) {
        this.zoom = value;
    }

}
