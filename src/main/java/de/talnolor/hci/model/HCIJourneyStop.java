/*
 * Holds one stop of a journey as a mutable bean. Every field is tagged @Element, and every method
 * is a plain getter or setter that reads or replaces one field with no checks, no copies and no
 * link to any other field. Most fields come in parallel sets whose names begin with "a" and "d"
 * and share a suffix, followed by unprefixed fields. Nested values are other model types from this
 * package, such as HCIPlatform, HCITimeFormat, HCIJourneyStopMatchData and HCIJourneyStopType. Any
 * call order works, and a field without an initializer stays null until its setter runs.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyStop {

    @Element
    @DefaultValue("false")
    private Boolean aCaS = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean aCncl = Boolean.FALSE;
    /**
     * Starts at -1, matching its annotation text, so getACnclRtSrcX returns -1 rather than null
     * until a value is set. Calling the setter with null replaces it with null.
     */
    @Element
    @DefaultValue("-1")
    private Integer aCnclRtSrcX = -1;
    @Element
    private String aDirFlg;
    /**
     * Starts at 0, matching the annotation text "0"; dDirGeo follows the same rule.
     */
    @Element
    @DefaultValue("0")
    private Integer aDirGeo = 0;
    @Element
    private String aDirTxt;
    @Element
    @DefaultValue("false")
    private Boolean aHasUncertainDelay = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean aHide = Boolean.FALSE;
    @Element
    @Extensions({
        "ZVV.1",
        "ZVV.2",
        "ZVV.3",
        "ZVV.4",
        "ZVV.5",
        "ZVV.6",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private Integer aIconRX;
    @Element
    private Integer aLocX;
    /**
     * Unlike aOutS, this field has no default, so it is null on a new object. Unboxing it
     * directly, as in if (stop.getAOutR()), throws NullPointerException until it is set.
     */
    @Element
    private Boolean aOutR;
    /**
     * Only two fields default to true rather than false: this one and dInS.
     */
    @Element
    @DefaultValue("true")
    private Boolean aOutS = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean aPlatfCh = Boolean.FALSE;
    /**
     * The platform, time-format and composition fields hold references to other model objects. The
     * setters store the given reference as is, so later changes to that object show through this
     * stop.
     */
    @Element
    private HCIPlatform aPltfR;
    @Element
    private HCIPlatform aPltfS;
    @Element
    private Integer aProdX;
    @Element
    private HCIJourneyProgType aProgType;
    @Element
    private Integer aTZOffset;
    @Element
    private HCITimeFormat aTimeFC;
    @Element
    private HCITimeFormat aTimeFR;
    @Element
    private HCITimeFormat aTimeFS;
    /**
     * Times are kept as raw strings, and nothing in this class parses them or checks their format.
     */
    @Element
    private String aTimeR;
    @Element
    private String aTimeS;
    @Element
    @DefaultValue("false")
    private Boolean aTimeSCh = Boolean.FALSE;
    @Element
    private HCITrainComposition aTrnCmpSX;
    @Element
    @DefaultValue("false")
    private Boolean border = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean dCaS = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean dCncl = Boolean.FALSE;
    @Element
    @DefaultValue("-1")
    private Integer dCnclRtSrcX = -1;
    @Element
    private String dDirFlg;
    @Element
    @DefaultValue("0")
    private Integer dDirGeo = 0;
    @Element
    private String dDirTxt;
    @Element
    @DefaultValue("false")
    private Boolean dHasUncertainDelay = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean dHide = Boolean.FALSE;
    @Element
    @Extensions({
        "ZVV.1",
        "ZVV.2",
        "ZVV.3",
        "ZVV.4",
        "ZVV.5",
        "ZVV.6",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private Integer dIconRX;
    @Element
    private Boolean dInR;
    /**
     * Defaults to true, like aOutS; its partner dInR has no default and starts null.
     */
    @Element
    @DefaultValue("true")
    private Boolean dInS = Boolean.TRUE;
    @Element
    private Integer dLocX;
    @Element
    @DefaultValue("false")
    private Boolean dPlatfCh = Boolean.FALSE;
    @Element
    private HCIPlatform dPltfR;
    @Element
    private HCIPlatform dPltfS;
    @Element
    private Integer dProdX;
    @Element
    private HCIJourneyProgType dProgType;
    @Element
    private Integer dTZOffset;
    @Element
    private HCITimeFormat dTimeFC;
    @Element
    private HCITimeFormat dTimeFR;
    @Element
    private HCITimeFormat dTimeFS;
    @Element
    private String dTimeR;
    @Element
    private String dTimeS;
    @Element
    @DefaultValue("false")
    private Boolean dTimeSCh = Boolean.FALSE;
    @Element
    private HCITrainComposition dTrnCmpSX;
    @Element
    private Integer idx;
    /**
     * The four is-prefixed flags all start false, matching their annotations, and have no a/d
     * partner field.
     */
    @Element
    @DefaultValue("false")
    private Boolean isAdd = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean isImp = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean isLastContImp = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean isTurningPoint = Boolean.FALSE;
    /**
     * Unprefixed locX sits beside aLocX and dLocX. All three are plain Integers with no default,
     * and this class does not link them.
     */
    @Element
    private Integer locX;
    /**
     * Null until set; HCIJourneyStopMatchData holds its own flag and six time strings.
     */
    @Element
    private HCIJourneyStopMatchData matchData;
    /**
     * Starts as an empty ArrayList, so getMsgL returns a non-null list on a new object. setMsgL
     * can still replace it with null.
     */
    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Element
    private String psCtxArrE;
    @Element
    private String psCtxDepL;
    /**
     * HCIJourneyStopType.fromValue turns a code such as "H" into this type and throws
     * IllegalArgumentException for any other text.
     */
    @Element
    private HCIJourneyStopType type;

    /**
     * Getters return the field as stored, including null for fields without a default. Results are
     * Boolean and Integer wrappers, so auto-unboxing a null one throws NullPointerException.
     */
    public Boolean getACaS() {
        return aCaS;
    }

    public Boolean getACncl() {
        return aCncl;
    }

    public Integer getACnclRtSrcX() {
        return aCnclRtSrcX;
    }

    public String getADirFlg() {
        return aDirFlg;
    }

    public Integer getADirGeo() {
        return aDirGeo;
    }

    public String getADirTxt() {
        return aDirTxt;
    }

    public Boolean getAHasUncertainDelay() {
        return aHasUncertainDelay;
    }

    public Boolean getAHide() {
        return aHide;
    }

    public Integer getAIconRX() {
        return aIconRX;
    }

    public Integer getALocX() {
        return aLocX;
    }

    public Boolean getAOutR() {
        return aOutR;
    }

    public Boolean getAOutS() {
        return aOutS;
    }

    public Boolean getAPlatfCh() {
        return aPlatfCh;
    }

    public HCIPlatform getAPltfR() {
        return aPltfR;
    }

    public HCIPlatform getAPltfS() {
        return aPltfS;
    }

    public Integer getAProdX() {
        return aProdX;
    }

    public HCIJourneyProgType getAProgType() {
        return aProgType;
    }

    public Integer getATZOffset() {
        return aTZOffset;
    }

    public HCITimeFormat getATimeFC() {
        return aTimeFC;
    }

    public HCITimeFormat getATimeFR() {
        return aTimeFR;
    }

    public HCITimeFormat getATimeFS() {
        return aTimeFS;
    }

    public String getATimeR() {
        return aTimeR;
    }

    public String getATimeS() {
        return aTimeS;
    }

    public Boolean getATimeSCh() {
        return aTimeSCh;
    }

    public HCITrainComposition getATrnCmpSX() {
        return aTrnCmpSX;
    }

    public Boolean getBorder() {
        return border;
    }

    public Boolean getDCaS() {
        return dCaS;
    }

    public Boolean getDCncl() {
        return dCncl;
    }

    public Integer getDCnclRtSrcX() {
        return dCnclRtSrcX;
    }

    public String getDDirFlg() {
        return dDirFlg;
    }

    public Integer getDDirGeo() {
        return dDirGeo;
    }

    public String getDDirTxt() {
        return dDirTxt;
    }

    public Boolean getDHasUncertainDelay() {
        return dHasUncertainDelay;
    }

    public Boolean getDHide() {
        return dHide;
    }

    public Integer getDIconRX() {
        return dIconRX;
    }

    public Boolean getDInR() {
        return dInR;
    }

    public Boolean getDInS() {
        return dInS;
    }

    public Integer getDLocX() {
        return dLocX;
    }

    public Boolean getDPlatfCh() {
        return dPlatfCh;
    }

    public HCIPlatform getDPltfR() {
        return dPltfR;
    }

    public HCIPlatform getDPltfS() {
        return dPltfS;
    }

    public Integer getDProdX() {
        return dProdX;
    }

    public HCIJourneyProgType getDProgType() {
        return dProgType;
    }

    public Integer getDTZOffset() {
        return dTZOffset;
    }

    public HCITimeFormat getDTimeFC() {
        return dTimeFC;
    }

    public HCITimeFormat getDTimeFR() {
        return dTimeFR;
    }

    public HCITimeFormat getDTimeFS() {
        return dTimeFS;
    }

    public String getDTimeR() {
        return dTimeR;
    }

    public String getDTimeS() {
        return dTimeS;
    }

    public Boolean getDTimeSCh() {
        return dTimeSCh;
    }

    public HCITrainComposition getDTrnCmpSX() {
        return dTrnCmpSX;
    }

    public Integer getIdx() {
        return idx;
    }

    public Boolean getIsAdd() {
        return isAdd;
    }

    public Boolean getIsImp() {
        return isImp;
    }

    public Boolean getIsLastContImp() {
        return isLastContImp;
    }

    public Boolean getIsTurningPoint() {
        return isTurningPoint;
    }

    public Integer getLocX() {
        return locX;
    }

    public HCIJourneyStopMatchData getMatchData() {
        return matchData;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing messages through the
     * result changes this stop.
     */
    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public String getPsCtxArrE() {
        return psCtxArrE;
    }

    public String getPsCtxDepL() {
        return psCtxDepL;
    }

    public HCIJourneyStopType getType() {
        return type;
    }

    /**
     * Setters assign the argument without checks, including null, which overwrites any initializer
     * default. For example, setACaS(null) makes getACaS() return null instead of false.
     */
    public void setACaS(Boolean aCaS) {
        this.aCaS = aCaS;
    }

    public void setACncl(Boolean aCncl) {
        this.aCncl = aCncl;
    }

    public void setACnclRtSrcX(Integer aCnclRtSrcX) {
        this.aCnclRtSrcX = aCnclRtSrcX;
    }

    public void setADirFlg(String aDirFlg) {
        this.aDirFlg = aDirFlg;
    }

    public void setADirGeo(Integer aDirGeo) {
        this.aDirGeo = aDirGeo;
    }

    public void setADirTxt(String aDirTxt) {
        this.aDirTxt = aDirTxt;
    }

    public void setAHasUncertainDelay(Boolean aHasUncertainDelay) {
        this.aHasUncertainDelay = aHasUncertainDelay;
    }

    public void setAHide(Boolean aHide) {
        this.aHide = aHide;
    }

    public void setAIconRX(Integer aIconRX) {
        this.aIconRX = aIconRX;
    }

    public void setALocX(Integer aLocX) {
        this.aLocX = aLocX;
    }

    public void setAOutR(Boolean aOutR) {
        this.aOutR = aOutR;
    }

    public void setAOutS(Boolean aOutS) {
        this.aOutS = aOutS;
    }

    public void setAPlatfCh(Boolean aPlatfCh) {
        this.aPlatfCh = aPlatfCh;
    }

    public void setAPltfR(HCIPlatform aPltfR) {
        this.aPltfR = aPltfR;
    }

    public void setAPltfS(HCIPlatform aPltfS) {
        this.aPltfS = aPltfS;
    }

    public void setAProdX(Integer aProdX) {
        this.aProdX = aProdX;
    }

    public void setAProgType(HCIJourneyProgType aProgType) {
        this.aProgType = aProgType;
    }

    public void setATZOffset(Integer aTZOffset) {
        this.aTZOffset = aTZOffset;
    }

    public void setATimeFC(HCITimeFormat aTimeFC) {
        this.aTimeFC = aTimeFC;
    }

    public void setATimeFR(HCITimeFormat aTimeFR) {
        this.aTimeFR = aTimeFR;
    }

    public void setATimeFS(HCITimeFormat aTimeFS) {
        this.aTimeFS = aTimeFS;
    }

    public void setATimeR(String aTimeR) {
        this.aTimeR = aTimeR;
    }

    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    public void setATimeSCh(Boolean aTimeSCh) {
        this.aTimeSCh = aTimeSCh;
    }

    public void setATrnCmpSX(HCITrainComposition aTrnCmpSX) {
        this.aTrnCmpSX = aTrnCmpSX;
    }

    public void setBorder(Boolean border) {
        this.border = border;
    }

    public void setDCaS(Boolean dCaS) {
        this.dCaS = dCaS;
    }

    public void setDCncl(Boolean dCncl) {
        this.dCncl = dCncl;
    }

    public void setDCnclRtSrcX(Integer dCnclRtSrcX) {
        this.dCnclRtSrcX = dCnclRtSrcX;
    }

    public void setDDirFlg(String dDirFlg) {
        this.dDirFlg = dDirFlg;
    }

    public void setDDirGeo(Integer dDirGeo) {
        this.dDirGeo = dDirGeo;
    }

    public void setDDirTxt(String dDirTxt) {
        this.dDirTxt = dDirTxt;
    }

    public void setDHasUncertainDelay(Boolean dHasUncertainDelay) {
        this.dHasUncertainDelay = dHasUncertainDelay;
    }

    public void setDHide(Boolean dHide) {
        this.dHide = dHide;
    }

    public void setDIconRX(Integer dIconRX) {
        this.dIconRX = dIconRX;
    }

    public void setDInR(Boolean dInR) {
        this.dInR = dInR;
    }

    public void setDInS(Boolean dInS) {
        this.dInS = dInS;
    }

    public void setDLocX(Integer dLocX) {
        this.dLocX = dLocX;
    }

    public void setDPlatfCh(Boolean dPlatfCh) {
        this.dPlatfCh = dPlatfCh;
    }

    public void setDPltfR(HCIPlatform dPltfR) {
        this.dPltfR = dPltfR;
    }

    public void setDPltfS(HCIPlatform dPltfS) {
        this.dPltfS = dPltfS;
    }

    public void setDProdX(Integer dProdX) {
        this.dProdX = dProdX;
    }

    public void setDProgType(HCIJourneyProgType dProgType) {
        this.dProgType = dProgType;
    }

    public void setDTZOffset(Integer dTZOffset) {
        this.dTZOffset = dTZOffset;
    }

    public void setDTimeFC(HCITimeFormat dTimeFC) {
        this.dTimeFC = dTimeFC;
    }

    public void setDTimeFR(HCITimeFormat dTimeFR) {
        this.dTimeFR = dTimeFR;
    }

    public void setDTimeFS(HCITimeFormat dTimeFS) {
        this.dTimeFS = dTimeFS;
    }

    public void setDTimeR(String dTimeR) {
        this.dTimeR = dTimeR;
    }

    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    public void setDTimeSCh(Boolean dTimeSCh) {
        this.dTimeSCh = dTimeSCh;
    }

    public void setDTrnCmpSX(HCITrainComposition dTrnCmpSX) {
        this.dTrnCmpSX = dTrnCmpSX;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public void setIsAdd(Boolean isAdd) {
        this.isAdd = isAdd;
    }

    public void setIsImp(Boolean isImp) {
        this.isImp = isImp;
    }

    public void setIsLastContImp(Boolean isLastContImp) {
        this.isLastContImp = isLastContImp;
    }

    public void setIsTurningPoint(Boolean isTurningPoint) {
        this.isTurningPoint = isTurningPoint;
    }

    public void setLocX(Integer locX) {
        this.locX = locX;
    }

    public void setMatchData(HCIJourneyStopMatchData matchData) {
        this.matchData = matchData;
    }

    /**
     * Keeps the caller's list reference, so after this call the caller and this stop share one
     * list.
     */
    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setPsCtxArrE(String psCtxArrE) {
        this.psCtxArrE = psCtxArrE;
    }

    public void setPsCtxDepL(String psCtxDepL) {
        this.psCtxDepL = psCtxDepL;
    }

    public void setType(HCIJourneyStopType type) {
        this.type = type;
    }

}
