/*
 * Holds one journey record as a plain mutable bean: a few dozen fields of stops, flags, counters,
 * nested objects and lists, each marked @Element, some with @Extensions tag lists or a
 * @DefaultValue. The constructor writes each annotated default into its field, and each list field
 * starts as an empty ArrayList. After that, the getters and setters only read and write fields,
 * with no checks and no derived values. Getters hand back the stored objects themselves, so a list
 * from a getter and the list inside the bean are one and the same. The class needs no call order.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods are independent field accessors. No getter or setter touches any field but its own, so
 * related fields such as stopL and the stop counters can drift apart.
 */
public class HCIHimMatchJourney {

    @Element
    @Extensions({"DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
    private HCITrainComposition aTrnCmpSX;

    @Element
    private String addNames;

    @Element
    private HCIJourneyPath ani;

    @Element
    @Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
    @DefaultValue("false")
    private Boolean approxDelay;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    private List<Integer> cfgGrpIdL = new ArrayList<>();

    @Element
    @Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
    @DefaultValue("0")
    private Integer chRatingRT;

    @Element
    @Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
    @DefaultValue("0")
    private Integer chRatingSoll;

    @Element
    @DefaultValue("0")
    private Integer chgDurR;

    /**
     * Nests records of a different type, HCIJourney, inside this one. It starts empty rather than
     * null, so a fresh instance can be iterated without a null check.
     */
    @Element
    private List<HCIJourney> childJnyL = new ArrayList<>();

    @Element
    private String ctxRecon;

    @Element
    @Extensions({"DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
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

    @Element
    @Extensions({"SBB.11","SBB.12","SBB.13","SBB.14","SBB.15","SBB.16","SBB.17","SBB.18","SBB.19","SBB.20","SBB.21","SBB.22","SBB.23","SBB.24","SBB.25"})
    private Integer dirLocX;

    @Element
    private String dirTxt;

    /**
     * No default, so it is null on a new instance, not zero.
     */
    @Element
    private Integer dist;

    @Element
    private String durS;

    /**
     * Integer list like imgUrlL and tcocXL; each starts as an empty ArrayList from its
     * initializer.
     */
    @Element
    private List<Integer> extUrlL = new ArrayList<>();

    @Element
    private HCIJourneyStop fSt;

    @Element
    private HCIJourneyFreq freq;

    /**
     * Same type as freq but a separate reference. Setting one never changes the other, and both
     * start null.
     */
    @Element
    private HCIJourneyFreq freqRT;

    @Element
    @Extensions({"SAM.3.0"})
    @DefaultValue("false")
    private Boolean hasImpRem;

    @Element
    @DefaultValue("false")
    private Boolean hasUncertainDelay;

    /**
     * Its element type differs from himMsgL's, so the two lists cannot hold each other's entries.
     */
    @Element
    private List<HCIJourneyHimMsg> himL = new ArrayList<>();

    @Element
    private List<HCIHimMatchHimMessage> himMsgL = new ArrayList<>();

    @Element
    private List<Integer> imgUrlL = new ArrayList<>();

    @Element
    @DefaultValue("false")
    private Boolean isBase;

    @Element
    private Boolean isChangeAssured;

    @Element
    @DefaultValue("false")
    private Boolean isCncl;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isDep;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isDepGeo;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isFallbackOnRepPos;

    @Element
    @DefaultValue("false")
    private Boolean isPartActv;

    @Element
    @DefaultValue("false")
    private Boolean isPartCncl;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isPosRep;

    /**
     * The only Boolean whose default is true; the constructor matches it with Boolean.TRUE.
     */
    @Element
    @DefaultValue("true")
    private Boolean isRchbl;

    @Element
    @DefaultValue("false")
    private Boolean isRedir;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isRepLate;

    @Element
    @Extensions({"DBNETZZUGRADAR.1","DBNETZZUGRADAR.2"})
    @DefaultValue("false")
    private Boolean isRepPosNotOnStopL;

    @Element
    @DefaultValue("false")
    private Boolean isWait;

    @Element
    private String jid;

    /**
     * Kept apart from lPassStRT; both are HCIJourneyStop references that start null and are set
     * independently.
     */
    @Element
    private HCIJourneyStop lPassSt;

    @Element
    private HCIJourneyStop lPassStRT;

    @Element
    private String lPosReport;

    @Element
    private HCIJourneyStop lSt;

    @Element
    private String matchId;

    /**
     * Starts empty; matchId beside it is a plain String that is null until set.
     */
    @Element
    private List<HCIHimMatchSection> matchSectL = new ArrayList<>();

    @Element
    @Extensions({"SMARTRBL.ZAM.1.18"})
    @DefaultValue("0")
    private Integer minChgDur;

    @Element
    @DefaultValue("0")
    private Integer mmr;

    @Element
    private List<HCIMessage> msgL = new ArrayList<>();

    @Element
    private HCIJourneyStop nPassSt;

    @Element
    private HCIJourneyStop origSt;

    @Element
    private List<HCIParallelJourneySegment> parJnySegL = new ArrayList<>();

    @Element
    private HCIPolylineGroup polyG;

    @Element
    private HCICoord pos;

    /**
     * proc and procRT both default to zero and are stored separately, with no link between them.
     */
    @Element
    @DefaultValue("0")
    private Integer proc;

    @Element
    @DefaultValue("0")
    private Integer procRT;

    @Element
    private List<HCIJourneyProduct> prodL = new ArrayList<>();

    /**
     * prodX and prvX have no defaults, so both are null on a new instance.
     */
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

    @Element
    private HCIJourneyStop stbStop;

    /**
     * stopCntR and stopCntS are null until set. Nothing in this class computes them from stopL, so
     * a list of 5 stops can sit beside any count.
     */
    @Element
    private Integer stopCntR;

    @Element
    private Integer stopCntS;

    @Element
    private List<HCIJourneyStop> stopL = new ArrayList<>();

    /**
     * The annotation default names the enum constant U, and the constructor assigns
     * HCIJourneySubscriptionState.U to match.
     */
    @Element
    @DefaultValue("U")
    private HCIJourneySubscriptionState subscr;

    @Element
    private Integer sumLDrawStyleX;

    @Element
    private List<Integer> tcocXL = new ArrayList<>();

    @Element
    private String trainStartDate;

    @Element
    private HCIJourneyTransitStatus transit;

    @Element
    private String trfDays;

    @Element
    private String trfDaysFld;

    @Element
    private List<HCIUser> userL = new ArrayList<>();

    public HCIHimMatchJourney() {
        // One immutable Boolean.FALSE is shared by all false-defaulted fields; sharing is harmless
        // because Boolean values cannot change.
        Boolean falseValue = Boolean.FALSE;
        approxDelay = falseValue;
        // Autoboxing 0 goes through Integer.valueOf, so every zero-defaulted field refers to the
        // same cached Integer, which is also immutable.
        Integer zero = 0;
        chRatingRT = zero;
        chRatingSoll = zero;
        chgDurR = zero;
        dirGeo = zero;
        hasImpRem = falseValue;
        hasUncertainDelay = falseValue;
        isBase = falseValue;
        isCncl = falseValue;
        isDep = falseValue;
        isDepGeo = falseValue;
        isFallbackOnRepPos = falseValue;
        isPartActv = falseValue;
        isPartCncl = falseValue;
        isPosRep = falseValue;
        // Set to TRUE on its own, away from the shared false value, to match the true annotation
        // default.
        isRchbl = Boolean.TRUE;
        isRedir = falseValue;
        isRepLate = falseValue;
        isRepPosNotOnStopL = falseValue;
        isWait = falseValue;
        minChgDur = zero;
        mmr = zero;
        proc = zero;
        procRT = zero;
        // Set last; the order of these assignments has no effect, since none reads another field.
        subscr = HCIJourneySubscriptionState.U;
    }

    /**
     * Each getter returns its field as stored, with no copy and no fallback to the default, so a
     * null set earlier comes back as null.
     */
    public HCITrainComposition getATrnCmpSX() {
        return aTrnCmpSX;
    }

    public String getAddNames() {
        return addNames;
    }

    public HCIJourneyPath getAni() {
        return ani;
    }

    public Boolean getApproxDelay() {
        return approxDelay;
    }

    /**
     * Returns the list this object holds, not a copy. Adding to the result adds to this instance,
     * and the change shows up in later getter calls.
     */
    public List<Integer> getCfgGrpIdL() {
        return cfgGrpIdL;
    }

    public Integer getChRatingRT() {
        return chRatingRT;
    }

    public Integer getChRatingSoll() {
        return chRatingSoll;
    }

    public Integer getChgDurR() {
        return chgDurR;
    }

    public List<HCIJourney> getChildJnyL() {
        return childJnyL;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public HCITrainComposition getDTrnCmpSX() {
        return dTrnCmpSX;
    }

    public String getDate() {
        return date;
    }

    public HCIJourneyStop getDestSt() {
        return destSt;
    }

    public String getDirFlg() {
        return dirFlg;
    }

    public Integer getDirGeo() {
        return dirGeo;
    }

    public List<HCIJourneyDirection> getDirL() {
        return dirL;
    }

    public Integer getDirLocX() {
        return dirLocX;
    }

    public String getDirTxt() {
        return dirTxt;
    }

    public Integer getDist() {
        return dist;
    }

    public String getDurS() {
        return durS;
    }

    public List<Integer> getExtUrlL() {
        return extUrlL;
    }

    public HCIJourneyStop getFSt() {
        return fSt;
    }

    public HCIJourneyFreq getFreq() {
        return freq;
    }

    public HCIJourneyFreq getFreqRT() {
        return freqRT;
    }

    public Boolean getHasImpRem() {
        return hasImpRem;
    }

    public Boolean getHasUncertainDelay() {
        return hasUncertainDelay;
    }

    public List<HCIJourneyHimMsg> getHimL() {
        return himL;
    }

    public List<HCIHimMatchHimMessage> getHimMsgL() {
        return himMsgL;
    }

    public List<Integer> getImgUrlL() {
        return imgUrlL;
    }

    public Boolean getIsBase() {
        return isBase;
    }

    /**
     * May return null even on a freshly built object, unlike the other Boolean getters.
     */
    public Boolean getIsChangeAssured() {
        return isChangeAssured;
    }

    public Boolean getIsCncl() {
        return isCncl;
    }

    public Boolean getIsDep() {
        return isDep;
    }

    public Boolean getIsDepGeo() {
        return isDepGeo;
    }

    public Boolean getIsFallbackOnRepPos() {
        return isFallbackOnRepPos;
    }

    public Boolean getIsPartActv() {
        return isPartActv;
    }

    public Boolean getIsPartCncl() {
        return isPartCncl;
    }

    public Boolean getIsPosRep() {
        return isPosRep;
    }

    /**
     * Returns TRUE on a new instance but null if setIsRchbl(null) was called, so the result should
     * not be unboxed blindly.
     */
    public Boolean getIsRchbl() {
        return isRchbl;
    }

    public Boolean getIsRedir() {
        return isRedir;
    }

    public Boolean getIsRepLate() {
        return isRepLate;
    }

    public Boolean getIsRepPosNotOnStopL() {
        return isRepPosNotOnStopL;
    }

    public Boolean getIsWait() {
        return isWait;
    }

    public String getJid() {
        return jid;
    }

    public HCIJourneyStop getLPassSt() {
        return lPassSt;
    }

    public HCIJourneyStop getLPassStRT() {
        return lPassStRT;
    }

    public String getLPosReport() {
        return lPosReport;
    }

    public HCIJourneyStop getLSt() {
        return lSt;
    }

    public String getMatchId() {
        return matchId;
    }

    public List<HCIHimMatchSection> getMatchSectL() {
        return matchSectL;
    }

    public Integer getMinChgDur() {
        return minChgDur;
    }

    public Integer getMmr() {
        return mmr;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public HCIJourneyStop getNPassSt() {
        return nPassSt;
    }

    public HCIJourneyStop getOrigSt() {
        return origSt;
    }

    public List<HCIParallelJourneySegment> getParJnySegL() {
        return parJnySegL;
    }

    public HCIPolylineGroup getPolyG() {
        return polyG;
    }

    public HCICoord getPos() {
        return pos;
    }

    public Integer getProc() {
        return proc;
    }

    public Integer getProcRT() {
        return procRT;
    }

    public List<HCIJourneyProduct> getProdL() {
        return prodL;
    }

    public Integer getProdX() {
        return prodX;
    }

    public Integer getPrvX() {
        return prvX;
    }

    public List<HCIReferencedJourney> getRefJnyL() {
        return refJnyL;
    }

    public List<HCIJourneyRemark> getRemL() {
        return remL;
    }

    public Integer getResLDrawStyleX() {
        return resLDrawStyleX;
    }

    public List<HCIServiceDays> getSDaysL() {
        return sDaysL;
    }

    public HCIJourneyStatus getStatus() {
        return status;
    }

    public HCIJourneyStop getStbStop() {
        return stbStop;
    }

    public Integer getStopCntR() {
        return stopCntR;
    }

    public Integer getStopCntS() {
        return stopCntS;
    }

    /**
     * Live list, as with every list getter here; getStopCntR and getStopCntS are not updated when
     * entries are added through it.
     */
    public List<HCIJourneyStop> getStopL() {
        return stopL;
    }

    public HCIJourneySubscriptionState getSubscr() {
        return subscr;
    }

    public Integer getSumLDrawStyleX() {
        return sumLDrawStyleX;
    }

    public List<Integer> getTcocXL() {
        return tcocXL;
    }

    public String getTrainStartDate() {
        return trainStartDate;
    }

    public HCIJourneyTransitStatus getTransit() {
        return transit;
    }

    public String getTrfDays() {
        return trfDays;
    }

    public String getTrfDaysFld() {
        return trfDaysFld;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    /**
     * Setters store the argument as given, with no validation, no null check and no change to any
     * other field.
     */
    public void setATrnCmpSX(HCITrainComposition aTrnCmpSX) {
        this.aTrnCmpSX = aTrnCmpSX;
    }

    public void setAddNames(String addNames) {
        this.addNames = addNames;
    }

    public void setAni(HCIJourneyPath ani) {
        this.ani = ani;
    }

    public void setApproxDelay(Boolean approxDelay) {
        this.approxDelay = approxDelay;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show through
     * getCfgGrpIdL. Passing null replaces the empty starting list, and later getter calls then
     * return null.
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

    public void setChildJnyL(List<HCIJourney> childJnyL) {
        this.childJnyL = childJnyL;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setDTrnCmpSX(HCITrainComposition dTrnCmpSX) {
        this.dTrnCmpSX = dTrnCmpSX;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDestSt(HCIJourneyStop destSt) {
        this.destSt = destSt;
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

    public void setFSt(HCIJourneyStop fSt) {
        this.fSt = fSt;
    }

    public void setFreq(HCIJourneyFreq freq) {
        this.freq = freq;
    }

    public void setFreqRT(HCIJourneyFreq freqRT) {
        this.freqRT = freqRT;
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

    public void setHimMsgL(List<HCIHimMatchHimMessage> himMsgL) {
        this.himMsgL = himMsgL;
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
     * Accepts null, which drops the TRUE default; it is not restored by anything in this class.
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

    public void setLPassSt(HCIJourneyStop lPassSt) {
        this.lPassSt = lPassSt;
    }

    public void setLPassStRT(HCIJourneyStop lPassStRT) {
        this.lPassStRT = lPassStRT;
    }

    public void setLPosReport(String lPosReport) {
        this.lPosReport = lPosReport;
    }

    public void setLSt(HCIJourneyStop lSt) {
        this.lSt = lSt;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchSectL(List<HCIHimMatchSection> matchSectL) {
        this.matchSectL = matchSectL;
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

    public void setNPassSt(HCIJourneyStop nPassSt) {
        this.nPassSt = nPassSt;
    }

    public void setOrigSt(HCIJourneyStop origSt) {
        this.origSt = origSt;
    }

    public void setParJnySegL(List<HCIParallelJourneySegment> parJnySegL) {
        this.parJnySegL = parJnySegL;
    }

    public void setPolyG(HCIPolylineGroup polyG) {
        this.polyG = polyG;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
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

    public void setStatus(HCIJourneyStatus status) {
        this.status = status;
    }

    public void setStbStop(HCIJourneyStop stbStop) {
        this.stbStop = stbStop;
    }

    public void setStopCntR(Integer stopCntR) {
        this.stopCntR = stopCntR;
    }

    public void setStopCntS(Integer stopCntS) {
        this.stopCntS = stopCntS;
    }

    /**
     * Replaces the whole stop list but leaves stopCntR and stopCntS unchanged; set those
     * separately if they must agree with the new list.
     */
    public void setStopL(List<HCIJourneyStop> stopL) {
        this.stopL = stopL;
    }

    /**
     * Accepts null, which clears the U default set by the constructor.
     */
    public void setSubscr(HCIJourneySubscriptionState subscr) {
        this.subscr = subscr;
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

    public void setTransit(HCIJourneyTransitStatus transit) {
        this.transit = transit;
    }

    public void setTrfDays(String trfDays) {
        this.trfDays = trfDays;
    }

    public void setTrfDaysFld(String trfDaysFld) {
        this.trfDaysFld = trfDaysFld;
    }

    /**
     * Like every list setter, shares the given list instead of copying it, so the caller and this
     * bean see the same entries afterwards.
     */
    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }
}
