/*
 * Holds the parameters of a station-board request as a mutable bean extending HCIServiceRequest,
 * with every field marked with Element. Locations, date and time strings, journey and location
 * filter lists, result limits, pass-list settings, sort, grouping and board type are each set
 * independently through setters. Fields with a DefaultValue start at that value through their
 * initializers, the three lists start empty, and all remaining fields start null. No method
 * validates fields or relates them to each other.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_StationBoard
        extends HCIServiceRequest
{

    /**
     * Has no initializer, so it is null until set. The accessors capitalize only the first letter,
     * giving getATimeS and setATimeS for aTimeS, and getDTimeS for dTimeS.
     */
    @Element
    private String aTimeS;
    @Element
    private String dTimeS;
    /**
     * date, dateB and dateE are plain strings, and this class neither parses them nor checks their
     * format.
     */
    @Element
    private String date;
    @Element
    private String dateB;
    @Element
    private String dateE;
    @Element
    private HCILocation dirLoc;
    /**
     * Each initializer matches its DefaultValue default value; keep the two in step.
     */
    @Element
    @DefaultValue("0")
    private Integer dur = 0;
    /**
     * getCancelledJnys and getJnySameTime are the two flags that start true; every other Boolean
     * flag in this class starts false.
     */
    @Element
    @DefaultValue("true")
    private Boolean getCancelledJnys = true;
    @Element
    @DefaultValue("true")
    private Boolean getJnySameTime = true;
    @Element
    @DefaultValue("false")
    private Boolean getPlannedOnly = false;
    @Element
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;
    @Element
    @DefaultValue("false")
    private Boolean getTrainComposition = false;
    /**
     * This is the only flag here that also has an Extensions annotation; its default stays false.
     */
    @Element
    @Extensions("BVG.2")
    @DefaultValue("false")
    private Boolean getWithRtOnly = false;
    /**
     * Starts at the NONE constant, matching the annotation text, but setGrpMode can still replace
     * it with null.
     */
    @Element
    @DefaultValue("NONE")
    private HCIStationBoardGroupMode grpMode = HCIStationBoardGroupMode.NONE;
    /**
     * impLocL, jnyFltrL and locFltrL start as empty lists that their getters hand out directly, so
     * locations and filters can be appended without a setter call.
     */
    @Element
    private List<HCILocation> impLocL = new ArrayList<>();
    @Element
    private String jid;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<>();
    /**
     * Starts at 50 to match its DefaultValue. As an Integer it can also be set to null through
     * setMaxJny.
     */
    @Element
    @DefaultValue("50")
    private Integer maxJny = 50;
    /**
     * Starts at -1, the value its annotation declares. The class accepts any Integer here,
     * negative or null, without checking.
     */
    @Element
    @DefaultValue("-1")
    private Integer minDur = -1;
    @Element
    @DefaultValue("false")
    private Boolean per = false;
    /**
     * Also starts at -1 to match its annotation and, like minDur, has no range check.
     */
    @Element
    @DefaultValue("-1")
    private Integer pslMaxStops = -1;
    /**
     * pslMode, sort and type each start at the enum constant whose name equals the annotation text
     * (OFF, PT and DEP). Renaming one of those constants means changing its annotation too.
     */
    @Element
    @DefaultValue("OFF")
    private HCIPasslistMode pslMode = HCIPasslistMode.OFF;
    @Element
    private String qrCode;
    @Element
    @DefaultValue("PT")
    private HCIStationBoardSortType sort = HCIStationBoardSortType.PT;
    @Element
    private HCILocation stbLoc;
    @Element
    private String time;
    @Element
    @DefaultValue("DEP")
    private HCIStationBoardType type = HCIStationBoardType.DEP;
    /**
     * A nullable Integer with no default, so getZoom() returns null on a fresh instance, and
     * unboxing that to int throws a NullPointerException.
     */
    @Element
    private Integer zoom;

    public String getATimeS() {
        return aTimeS;
    }

    public String getDTimeS() {
        return dTimeS;
    }

    public String getDate() {
        return date;
    }

    public String getDateB() {
        return dateB;
    }

    public String getDateE() {
        return dateE;
    }

    public HCILocation getDirLoc() {
        return dirLoc;
    }

    /**
     * Returns the boxed value. dur starts at 0, but after setDur(null) this returns null.
     */
    public Integer getDur() {
        return dur;
    }

    public Boolean getGetCancelledJnys() {
        return getCancelledJnys;
    }

    public Boolean getGetJnySameTime() {
        return getJnySameTime;
    }

    public Boolean getGetPlannedOnly() {
        return getPlannedOnly;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public Boolean getGetWithRtOnly() {
        return getWithRtOnly;
    }

    public HCIStationBoardGroupMode getGrpMode() {
        return grpMode;
    }

    /**
     * Hands out the live list rather than a copy.
     */
    public List<HCILocation> getImpLocL() {
        return impLocL;
    }

    public String getJid() {
        return jid;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public Integer getMaxJny() {
        return maxJny;
    }

    public Integer getMinDur() {
        return minDur;
    }

    public Boolean getPer() {
        return per;
    }

    public Integer getPslMaxStops() {
        return pslMaxStops;
    }

    public HCIPasslistMode getPslMode() {
        return pslMode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public HCIStationBoardSortType getSort() {
        return sort;
    }

    public HCILocation getStbLoc() {
        return stbLoc;
    }

    public String getTime() {
        return time;
    }

    public HCIStationBoardType getType() {
        return type;
    }

    public Integer getZoom() {
        return zoom;
    }

    /**
     * Like every setter here, stores the argument unchanged with no validation.
     */
    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateB(String dateB) {
        this.dateB = dateB;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    public void setDirLoc(HCILocation dirLoc) {
        this.dirLoc = dirLoc;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public void setGetCancelledJnys(Boolean getCancelledJnys) {
        this.getCancelledJnys = getCancelledJnys;
    }

    public void setGetJnySameTime(Boolean getJnySameTime) {
        this.getJnySameTime = getJnySameTime;
    }

    public void setGetPlannedOnly(Boolean getPlannedOnly) {
        this.getPlannedOnly = getPlannedOnly;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    public void setGetWithRtOnly(Boolean getWithRtOnly) {
        this.getWithRtOnly = getWithRtOnly;
    }

    public void setGrpMode(HCIStationBoardGroupMode grpMode) {
        this.grpMode = grpMode;
    }

    public void setImpLocL(List<HCILocation> impLocL) {
        this.impLocL = impLocL;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    public void setMaxJny(Integer maxJny) {
        this.maxJny = maxJny;
    }

    public void setMinDur(Integer minDur) {
        this.minDur = minDur;
    }

    public void setPer(Boolean per) {
        this.per = per;
    }

    public void setPslMaxStops(Integer pslMaxStops) {
        this.pslMaxStops = pslMaxStops;
    }

    public void setPslMode(HCIPasslistMode pslMode) {
        this.pslMode = pslMode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSort(HCIStationBoardSortType sort) {
        this.sort = sort;
    }

    public void setStbLoc(HCILocation stbLoc) {
        this.stbLoc = stbLoc;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(HCIStationBoardType type) {
        this.type = type;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }

}
