/*
 * Holds the data of one journey as a mutable object whose fields are read and replaced only
 * through plain getters and setters, with no validation, copying or derived values. Each field
 * carries an @Element annotation, and 25 of them also carry a @DefaultValue string that the
 * no-argument constructor repeats as a real Java value, so a fresh object already holds those
 * defaults. List fields start as empty ArrayList instances, while every other reference field
 * without a default starts as null. Journeys can nest through childJnyL, and nothing requires a
 * call order beyond constructing the object first.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Every scalar field uses a boxed type such as Boolean or Integer, so any setter accepts null and
 * the matching getter then returns it; code that unboxes such a value, for example in an if
 * condition or in arithmetic, throws NullPointerException.
 */
public class HCIJourney {
    @Element
    private HCIJourneyPath ani;
    @Element
    @Extensions({"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private HCITrainComposition aTrnCmpSX;
    /**
     * The constructor assigns false to match this annotation; if either value changes, the other
     * has to change with it, or a fresh object and the declared default disagree.
     */
    @Element
    @DefaultValue("false")
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private Boolean approxDelay;
    /**
     * Starts as an empty list rather than null, so callers can iterate over it or add to it
     * without a null check until a setter replaces it.
     */
    @Element
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private List<Integer> cfgGrpIdL = new ArrayList<>();
    /**
     * chRatingRT and chRatingSoll both start at 0 through the constructor and are stored
     * independently; neither is computed from the other.
     */
    @Element
    @DefaultValue("0")
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private Integer chRatingRT;
    @Element
    @DefaultValue("0")
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private Integer chRatingSoll;
    @Element
    @DefaultValue("0")
    private Integer chgDurR;
    /**
     * Holds nested journeys of this same class; each child is a separate HCIJourney with its own
     * constructor defaults, so a child takes no value from its parent.
     */
    @Element
    private List<HCIJourney> childJnyL = new ArrayList<>();
    @Element
    private String ctxRecon;
    @Element
    @Extensions({"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private HCITrainComposition dTrnCmpSX;
    @Element
    private String date;
    @Element
    private HCIJourneyStop destSt;
    @Element
    private String dirFlg;
    @Element
    @DefaultValue("0")
    private Integer dirGeo;
    @Element
    private List<HCIJourneyDirection> dirL = new ArrayList<>();
    /**
     * Unlike dirGeo, which the constructor sets to 0, this Integer has no default and starts null,
     * so a fresh object returns different kinds of value for the two.
     */
    @Element
    @Extensions({"SBB.11", "SBB.12", "SBB.13", "SBB.14", "SBB.15", "SBB.16", "SBB.17", "SBB.18", "SBB.19", "SBB.20", "SBB.21", "SBB.22", "SBB.23", "SBB.24", "SBB.25"})
    private Integer dirLocX;
    @Element
    private String dirTxt;
    /**
     * dist has no default and starts null rather than 0, so a missing value and a zero value stay
     * distinguishable.
     */
    @Element
    private Integer dist;
    @Element
    private String durS;
    /**
     * extUrlL and imgUrlL both hold Integer values and start as empty lists; nothing here checks
     * what those integers refer to.
     */
    @Element
    private List<Integer> extUrlL = new ArrayList<>();
    /**
     * freq and freqRT share the type HCIJourneyFreq but are two independent references; setting
     * one leaves the other untouched, and both start null.
     */
    @Element
    private HCIJourneyFreq freq;
    @Element
    private HCIJourneyFreq freqRT;
    @Element
    @DefaultValue("false")
    @Extensions("SAM.3.0")
    private Boolean hasImpRem;
    @Element
    @DefaultValue("false")
    private Boolean hasUncertainDelay;
    /**
     * himL, msgL and remL are separate lists of different element types; adding to one has no
     * effect on the others.
     */
    @Element
    private List<HCIJourneyHimMsg> himL = new ArrayList<>();
    @Element
    private List<Integer> imgUrlL = new ArrayList<>();
    @Element
    @DefaultValue("false")
    private Boolean isBase;
    /**
     * Unlike every other Boolean field in this class, this one has neither a default nor a
     * constructor assignment, so it has three states, true, false and null, and null is what a
     * fresh object returns.
     */
    @Element
    private Boolean isChangeAssured;
    @Element
    @DefaultValue("false")
    private Boolean isCncl;
    @Element
    @DefaultValue("false")
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isDep;
    @Element
    @DefaultValue("false")
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isDepGeo;
    @Element
    @DefaultValue("false")
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isFallbackOnRepPos;
    @Element
    @DefaultValue("false")
    private Boolean isPartActv;
    @Element
    @DefaultValue("false")
    private Boolean isPartCncl;
    @Element
    @DefaultValue("false")
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isPosRep;
    /**
     * The only Boolean field whose default is true; the constructor sets Boolean.TRUE to match.
     */
    @Element
    @DefaultValue("true")
    private Boolean isRchbl;
    @Element
    @DefaultValue("false")
    private Boolean isRedir;
    @Element
    @DefaultValue("false")
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isRepLate;
    @Element
    @DefaultValue("false")
    @Extensions({"DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2"})
    private Boolean isRepPosNotOnStopL;
    @Element
    @DefaultValue("false")
    private Boolean isWait;
    @Element
    private String jid;
    /**
     * lPassSt and lPassStRT are independent references to HCIJourneyStop objects; both start null
     * and setting one does not change the other.
     */
    @Element
    private HCIJourneyStop lPassSt;
    @Element
    private HCIJourneyStop lPassStRT;
    @Element
    private String lPosReport;
    @Element
    @DefaultValue("0")
    @Extensions("SMARTRBL.ZAM.1.18")
    private Integer minChgDur;
    @Element
    @DefaultValue("0")
    private Integer mmr;
    @Element
    private List<HCIMessage> msgL = new ArrayList<>();
    @Element
    private HCIJourneyStop origSt;
    @Element
    private List<HCIParallelJourneySegment> parJnySegL = new ArrayList<>();
    @Element
    private HCIPolylineGroup polyG;
    @Element
    private HCICoord pos;
    /**
     * proc and procRT both default to 0 and are set separately; no method here relates them.
     */
    @Element
    @DefaultValue("0")
    private Integer proc;
    @Element
    @DefaultValue("0")
    private Integer procRT;
    @Element
    private List<HCIJourneyProduct> prodL = new ArrayList<>();
    @Element
    private Integer prodX;
    @Element
    private Integer prvX;
    @Element
    private List<HCIReferencedJourney> refJnyL = new ArrayList<>();
    @Element
    private List<HCIJourneyRemark> remL = new ArrayList<>();
    @Element
    private Integer resLDrawStyleX;
    @Element
    private List<HCIServiceDays> sDaysL = new ArrayList<>();
    @Element
    private HCIJourneyStatus status;
    /**
     * stbStop is a reference of its own; nothing in this class ties it to an entry of stopL or to
     * origSt or destSt.
     */
    @Element
    private HCIJourneyStop stbStop;
    /**
     * stopCntR and stopCntS are stored values, not counts derived from stopL; replacing or editing
     * stopL leaves them unchanged, and both start null.
     */
    @Element
    private Integer stopCntR;
    @Element
    private Integer stopCntS;
    @Element
    private List<HCIJourneyStop> stopL = new ArrayList<>();
    /**
     * The "U" default corresponds to the enum constant HCIJourneySubscriptionState.U, which the
     * constructor assigns.
     */
    @Element
    @DefaultValue("U")
    private HCIJourneySubscriptionState subscr;
    @Element
    private Integer sumLDrawStyleX;
    @Element
    private List<Integer> tcocXL = new ArrayList<>();
    /**
     * date and trainStartDate are kept as plain strings; nothing here parses or checks their
     * format.
     */
    @Element
    private String trainStartDate;
    @Element
    private HCIJourneyTransitStatus transit;
    @Element
    private List<HCIUser> userL = new ArrayList<>();

    /**
     * Sets the 25 annotated defaults in one place; list fields are already initialized by their
     * declarations, and all remaining fields are left null.
     */
    public HCIJourney() {
        // One boxed FALSE and one boxed zero are shared across many fields, which is harmless
        // because Boolean and Integer are immutable and each setter replaces a field's reference
        // rather than changing the shared value.
        Boolean defaultFalse = Boolean.FALSE;
        this.approxDelay = defaultFalse;
        Integer defaultZero = 0;
        this.chRatingRT = defaultZero;
        this.chRatingSoll = defaultZero;
        this.chgDurR = defaultZero;
        this.dirGeo = defaultZero;
        this.hasImpRem = defaultFalse;
        this.hasUncertainDelay = defaultFalse;
        this.isBase = defaultFalse;
        this.isCncl = defaultFalse;
        this.isDep = defaultFalse;
        this.isDepGeo = defaultFalse;
        this.isFallbackOnRepPos = defaultFalse;
        this.isPartActv = defaultFalse;
        this.isPartCncl = defaultFalse;
        this.isPosRep = defaultFalse;
        this.isRchbl = Boolean.TRUE;
        this.isRedir = defaultFalse;
        this.isRepLate = defaultFalse;
        this.isRepPosNotOnStopL = defaultFalse;
        this.isWait = defaultFalse;
        this.minChgDur = defaultZero;
        this.mmr = defaultZero;
        this.proc = defaultZero;
        this.procRT = defaultZero;
        // Without this line subscr would start null even though its declared default is U.
        this.subscr = HCIJourneySubscriptionState.U;
    }

    public HCITrainComposition getATrnCmpSX() {
        return this.aTrnCmpSX;
    }

    public HCIJourneyPath getAni() {
        return this.ani;
    }

    public Boolean getApproxDelay() {
        return this.approxDelay;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * journey directly.
     */
    public List<Integer> getCfgGrpIdL() {
        return this.cfgGrpIdL;
    }

    public Integer getChRatingRT() {
        return this.chRatingRT;
    }

    public Integer getChRatingSoll() {
        return this.chRatingSoll;
    }

    public Integer getChgDurR() {
        return this.chgDurR;
    }

    /**
     * Edits to the returned list add or remove nested journeys of this object, since it is the
     * same list the field holds.
     */
    public List<HCIJourney> getChildJnyL() {
        return this.childJnyL;
    }

    public String getCtxRecon() {
        return this.ctxRecon;
    }

    public HCITrainComposition getDTrnCmpSX() {
        return this.dTrnCmpSX;
    }

    public String getDate() {
        return this.date;
    }

    public HCIJourneyStop getDestSt() {
        return this.destSt;
    }

    public String getDirFlg() {
        return this.dirFlg;
    }

    public Integer getDirGeo() {
        return this.dirGeo;
    }

    public List<HCIJourneyDirection> getDirL() {
        return this.dirL;
    }

    public Integer getDirLocX() {
        return this.dirLocX;
    }

    public String getDirTxt() {
        return this.dirTxt;
    }

    public Integer getDist() {
        return this.dist;
    }

    public String getDurS() {
        return this.durS;
    }

    public List<Integer> getExtUrlL() {
        return this.extUrlL;
    }

    public HCIJourneyFreq getFreq() {
        return this.freq;
    }

    public HCIJourneyFreq getFreqRT() {
        return this.freqRT;
    }

    public Boolean getHasImpRem() {
        return this.hasImpRem;
    }

    public Boolean getHasUncertainDelay() {
        return this.hasUncertainDelay;
    }

    public List<HCIJourneyHimMsg> getHimL() {
        return this.himL;
    }

    public List<Integer> getImgUrlL() {
        return this.imgUrlL;
    }

    public Boolean getIsBase() {
        return this.isBase;
    }

    /**
     * Returns null on a freshly built object, so unboxing the result without a null check throws
     * NullPointerException.
     */
    public Boolean getIsChangeAssured() {
        return this.isChangeAssured;
    }

    public Boolean getIsCncl() {
        return this.isCncl;
    }

    public Boolean getIsDep() {
        return this.isDep;
    }

    public Boolean getIsDepGeo() {
        return this.isDepGeo;
    }

    public Boolean getIsFallbackOnRepPos() {
        return this.isFallbackOnRepPos;
    }

    public Boolean getIsPartActv() {
        return this.isPartActv;
    }

    public Boolean getIsPartCncl() {
        return this.isPartCncl;
    }

    public Boolean getIsPosRep() {
        return this.isPosRep;
    }

    public Boolean getIsRchbl() {
        return this.isRchbl;
    }

    public Boolean getIsRedir() {
        return this.isRedir;
    }

    public Boolean getIsRepLate() {
        return this.isRepLate;
    }

    public Boolean getIsRepPosNotOnStopL() {
        return this.isRepPosNotOnStopL;
    }

    public Boolean getIsWait() {
        return this.isWait;
    }

    public String getJid() {
        return this.jid;
    }

    public HCIJourneyStop getLPassSt() {
        return this.lPassSt;
    }

    public HCIJourneyStop getLPassStRT() {
        return this.lPassStRT;
    }

    public String getLPosReport() {
        return this.lPosReport;
    }

    public Integer getMinChgDur() {
        return this.minChgDur;
    }

    public Integer getMmr() {
        return this.mmr;
    }

    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    public HCIJourneyStop getOrigSt() {
        return this.origSt;
    }

    public List<HCIParallelJourneySegment> getParJnySegL() {
        return this.parJnySegL;
    }

    public HCIPolylineGroup getPolyG() {
        return this.polyG;
    }

    public HCICoord getPos() {
        return this.pos;
    }

    public Integer getProc() {
        return this.proc;
    }

    public Integer getProcRT() {
        return this.procRT;
    }

    public List<HCIJourneyProduct> getProdL() {
        return this.prodL;
    }

    public Integer getProdX() {
        return this.prodX;
    }

    public Integer getPrvX() {
        return this.prvX;
    }

    public List<HCIReferencedJourney> getRefJnyL() {
        return this.refJnyL;
    }

    public List<HCIJourneyRemark> getRemL() {
        return this.remL;
    }

    public Integer getResLDrawStyleX() {
        return this.resLDrawStyleX;
    }

    public List<HCIServiceDays> getSDaysL() {
        return this.sDaysL;
    }

    public HCIJourneyStatus getStatus() {
        return this.status;
    }

    public HCIJourneyStop getStbStop() {
        return this.stbStop;
    }

    public Integer getStopCntR() {
        return this.stopCntR;
    }

    public Integer getStopCntS() {
        return this.stopCntS;
    }

    /**
     * Returns the stored list; its size need not match stopCntR or stopCntS, which are set
     * separately.
     */
    public List<HCIJourneyStop> getStopL() {
        return this.stopL;
    }

    /**
     * Returns U on a fresh object and only differs after setSubscr is called.
     */
    public HCIJourneySubscriptionState getSubscr() {
        return this.subscr;
    }

    public Integer getSumLDrawStyleX() {
        return this.sumLDrawStyleX;
    }

    public List<Integer> getTcocXL() {
        return this.tcocXL;
    }

    public String getTrainStartDate() {
        return this.trainStartDate;
    }

    public HCIJourneyTransitStatus getTransit() {
        return this.transit;
    }

    public List<HCIUser> getUserL() {
        return this.userL;
    }

    public void setATrnCmpSX(HCITrainComposition trainComposition) {
        this.aTrnCmpSX = trainComposition;
    }

    public void setAni(HCIJourneyPath journeyPath) {
        this.ani = journeyPath;
    }

    /**
     * Accepts null, which replaces the false default; getApproxDelay then returns null.
     */
    public void setApproxDelay(Boolean approxDelay) {
        this.approxDelay = approxDelay;
    }

    /**
     * Stores the given list itself without copying, so later changes the caller makes to that list
     * show up here; passing null replaces the empty default and getCfgGrpIdL then returns null.
     */
    public void setCfgGrpIdL(List<Integer> cfgGrpIdL) {
        this.cfgGrpIdL = cfgGrpIdL;
    }

    public void setChRatingRT(Integer chRatingRT) {
        this.chRatingRT = chRatingRT;
    }

    public void setChRatingSoll(Integer chRatingSoll) {
        this.chRatingSoll = chRatingSoll;
    }

    public void setChgDurR(Integer chgDurR) {
        this.chgDurR = chgDurR;
    }

    /**
     * The list is kept by reference, so if the same list is handed to two journeys, both see the
     * same children.
     */
    public void setChildJnyL(List<HCIJourney> childJnyL) {
        this.childJnyL = childJnyL;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setDTrnCmpSX(HCITrainComposition trainComposition) {
        this.dTrnCmpSX = trainComposition;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDestSt(HCIJourneyStop journeyStop) {
        this.destSt = journeyStop;
    }

    public void setDirFlg(String dirFlg) {
        this.dirFlg = dirFlg;
    }

    public void setDirGeo(Integer dirGeo) {
        this.dirGeo = dirGeo;
    }

    public void setDirL(List<HCIJourneyDirection> dirL) {
        this.dirL = dirL;
    }

    public void setDirLocX(Integer dirLocX) {
        this.dirLocX = dirLocX;
    }

    public void setDirTxt(String dirTxt) {
        this.dirTxt = dirTxt;
    }

    public void setDist(Integer dist) {
        this.dist = dist;
    }

    public void setDurS(String durS) {
        this.durS = durS;
    }

    public void setExtUrlL(List<Integer> extUrlL) {
        this.extUrlL = extUrlL;
    }

    public void setFreq(HCIJourneyFreq journeyFreq) {
        this.freq = journeyFreq;
    }

    public void setFreqRT(HCIJourneyFreq journeyFreq) {
        this.freqRT = journeyFreq;
    }

    public void setHasImpRem(Boolean hasImpRem) {
        this.hasImpRem = hasImpRem;
    }

    public void setHasUncertainDelay(Boolean hasUncertainDelay) {
        this.hasUncertainDelay = hasUncertainDelay;
    }

    public void setHimL(List<HCIJourneyHimMsg> himL) {
        this.himL = himL;
    }

    public void setImgUrlL(List<Integer> imgUrlL) {
        this.imgUrlL = imgUrlL;
    }

    public void setIsBase(Boolean isBase) {
        this.isBase = isBase;
    }

    public void setIsChangeAssured(Boolean isChangeAssured) {
        this.isChangeAssured = isChangeAssured;
    }

    public void setIsCncl(Boolean isCncl) {
        this.isCncl = isCncl;
    }

    public void setIsDep(Boolean isDep) {
        this.isDep = isDep;
    }

    public void setIsDepGeo(Boolean isDepGeo) {
        this.isDepGeo = isDepGeo;
    }

    public void setIsFallbackOnRepPos(Boolean isFallbackOnRepPos) {
        this.isFallbackOnRepPos = isFallbackOnRepPos;
    }

    public void setIsPartActv(Boolean isPartActv) {
        this.isPartActv = isPartActv;
    }

    public void setIsPartCncl(Boolean isPartCncl) {
        this.isPartCncl = isPartCncl;
    }

    public void setIsPosRep(Boolean isPosRep) {
        this.isPosRep = isPosRep;
    }

    /**
     * Accepts false or null, either of which replaces the true default set by the constructor.
     */
    public void setIsRchbl(Boolean isRchbl) {
        this.isRchbl = isRchbl;
    }

    public void setIsRedir(Boolean isRedir) {
        this.isRedir = isRedir;
    }

    public void setIsRepLate(Boolean isRepLate) {
        this.isRepLate = isRepLate;
    }

    public void setIsRepPosNotOnStopL(Boolean isRepPosNotOnStopL) {
        this.isRepPosNotOnStopL = isRepPosNotOnStopL;
    }

    public void setIsWait(Boolean isWait) {
        this.isWait = isWait;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLPassSt(HCIJourneyStop journeyStop) {
        this.lPassSt = journeyStop;
    }

    public void setLPassStRT(HCIJourneyStop journeyStop) {
        this.lPassStRT = journeyStop;
    }

    public void setLPosReport(String lPosReport) {
        this.lPosReport = lPosReport;
    }

    public void setMinChgDur(Integer minChgDur) {
        this.minChgDur = minChgDur;
    }

    public void setMmr(Integer mmr) {
        this.mmr = mmr;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setOrigSt(HCIJourneyStop journeyStop) {
        this.origSt = journeyStop;
    }

    public void setParJnySegL(List<HCIParallelJourneySegment> parJnySegL) {
        this.parJnySegL = parJnySegL;
    }

    public void setPolyG(HCIPolylineGroup polylineGroup) {
        this.polyG = polylineGroup;
    }

    public void setPos(HCICoord coord) {
        this.pos = coord;
    }

    public void setProc(Integer proc) {
        this.proc = proc;
    }

    public void setProcRT(Integer procRT) {
        this.procRT = procRT;
    }

    public void setProdL(List<HCIJourneyProduct> prodL) {
        this.prodL = prodL;
    }

    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    public void setPrvX(Integer prvX) {
        this.prvX = prvX;
    }

    public void setRefJnyL(List<HCIReferencedJourney> refJnyL) {
        this.refJnyL = refJnyL;
    }

    public void setRemL(List<HCIJourneyRemark> remL) {
        this.remL = remL;
    }

    public void setResLDrawStyleX(Integer resLDrawStyleX) {
        this.resLDrawStyleX = resLDrawStyleX;
    }

    public void setSDaysL(List<HCIServiceDays> sDaysL) {
        this.sDaysL = sDaysL;
    }

    public void setStatus(HCIJourneyStatus journeyStatus) {
        this.status = journeyStatus;
    }

    public void setStbStop(HCIJourneyStop journeyStop) {
        this.stbStop = journeyStop;
    }

    public void setStopCntR(Integer stopCntR) {
        this.stopCntR = stopCntR;
    }

    public void setStopCntS(Integer stopCntS) {
        this.stopCntS = stopCntS;
    }

    /**
     * Replaces the stop list only; stopCntR, stopCntS, origSt, destSt and stbStop keep their
     * previous values.
     */
    public void setStopL(List<HCIJourneyStop> stopL) {
        this.stopL = stopL;
    }

    /**
     * Passing null removes the U default, after which getSubscr returns null.
     */
    public void setSubscr(HCIJourneySubscriptionState journeySubscriptionState) {
        this.subscr = journeySubscriptionState;
    }

    public void setSumLDrawStyleX(Integer sumLDrawStyleX) {
        this.sumLDrawStyleX = sumLDrawStyleX;
    }

    public void setTcocXL(List<Integer> tcocXL) {
        this.tcocXL = tcocXL;
    }

    public void setTrainStartDate(String trainStartDate) {
        this.trainStartDate = trainStartDate;
    }

    public void setTransit(HCIJourneyTransitStatus journeyTransitStatus) {
        this.transit = journeyTransitStatus;
    }

    /**
     * Like the other list setters, keeps the caller's list by reference, and null replaces the
     * empty default.
     */
    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }
}
