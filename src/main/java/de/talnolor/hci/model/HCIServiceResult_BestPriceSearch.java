/*
 * Holds a best-price search result as a mutable HCIServiceResult subclass. Every field is an
 * @Element with a bare getter and setter, and no method reads or touches any other field. The out
 * and ret fields come in matching pairs with identical types and annotations: connection lists,
 * group settings, day segment lists, global message lists, CtxScrB/CtxScrF strings and TbpState
 * counters. List fields start as empty ArrayLists and Integer fields start at 0, while object and
 * String fields start null. Getters hand back the stored reference, so callers share the lists
 * rather than receiving copies.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_BestPriceSearch extends HCIServiceResult {

    /**
     * Like every object and String field here, common has no initializer and stays null until
     * setCommon runs.
     */
    @Element
    private HCICommon common;

    @Element
    private String fpB;

    @Element
    private String fpE;

    @Element
    private HCIConnectionScoreGroupSettings outConGrpSettings;

    @Element
    private List<HCIConnection> outConL = new ArrayList<>();

    @Element
    @Extensions({"DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private List<HCIDaySegment> outDaySegL = new ArrayList<>();

    @Element
    private List<HCIMessage> outGlobMsgL = new ArrayList<>();

    @Element
    private String outCtxScrB;

    @Element
    private String outCtxScrF;

    @Element
    private String planrtTS;

    @Element
    private HCITripSearchResultStatus resultStatus;

    @Element
    private HCIConnectionScoreGroupSettings retConGrpSettings;

    /**
     * retConL mirrors outConL: it also starts empty and is shared by reference through its getter
     * and setter.
     */
    @Element
    private List<HCIConnection> retConL = new ArrayList<>();

    @Element
    @Extensions({"DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private List<HCIDaySegment> retDaySegL = new ArrayList<>();

    @Element
    private List<HCIMessage> retGlobMsgL = new ArrayList<>();

    @Element
    private String retCtxScrB;

    @Element
    private String retCtxScrF;

    /**
     * Plain strings, empty by default like every other list in this class.
     */
    @Element
    private List<String> techMsgL = new ArrayList<>();

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.VD.2", "DB.VD.3", "DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
    private HCISOTContext sotCtxt;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("0")
    private Integer bfATS = 0;

    /**
     * bfIOSTS has the same tag list as bfATS, and the same default of 0 and null behaviour.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("0")
    private Integer bfIOSTS = 0;

    /**
     * outTbpState and retTbpState carry the same tag list as each other, shorter than bfATS's and
     * starting at DB.R20.08.b, and both default to 0.
     */
    @Element
    @Extensions({"DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("0")
    private Integer outTbpState = 0;

    /**
     * trfRes has no initializer and stays null until setTrfRes is called.
     */
    @Element
    private HCITariffResult trfRes;

    @Element
    @Extensions({"DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("0")
    private Integer retTbpState = 0;

    public Integer getBfATS() {
        return bfATS;
    }

    public Integer getBfIOSTS() {
        return bfIOSTS;
    }

    public HCICommon getCommon() {
        return common;
    }

    public String getFpB() {
        return fpB;
    }

    public String getFpE() {
        return fpE;
    }

    public HCIConnectionScoreGroupSettings getOutConGrpSettings() {
        return outConGrpSettings;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this object
     * directly.
     */
    public List<HCIConnection> getOutConL() {
        return outConL;
    }

    public String getOutCtxScrB() {
        return outCtxScrB;
    }

    public String getOutCtxScrF() {
        return outCtxScrF;
    }

    public List<HCIDaySegment> getOutDaySegL() {
        return outDaySegL;
    }

    public List<HCIMessage> getOutGlobMsgL() {
        return outGlobMsgL;
    }

    public Integer getOutTbpState() {
        return outTbpState;
    }

    /**
     * Returned as the raw String as stored; no parsing or checking happens here.
     */
    public String getPlanrtTS() {
        return planrtTS;
    }

    public HCITripSearchResultStatus getResultStatus() {
        return resultStatus;
    }

    public HCIConnectionScoreGroupSettings getRetConGrpSettings() {
        return retConGrpSettings;
    }

    public List<HCIConnection> getRetConL() {
        return retConL;
    }

    public String getRetCtxScrB() {
        return retCtxScrB;
    }

    public String getRetCtxScrF() {
        return retCtxScrF;
    }

    public List<HCIDaySegment> getRetDaySegL() {
        return retDaySegL;
    }

    public List<HCIMessage> getRetGlobMsgL() {
        return retGlobMsgL;
    }

    public Integer getRetTbpState() {
        return retTbpState;
    }

    public HCISOTContext getSotCtxt() {
        return sotCtxt;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public HCITariffResult getTrfRes() {
        return trfRes;
    }

    /**
     * Accepts null, which replaces the 0 default.
     */
    public void setBfATS(Integer bfATS) {
        this.bfATS = bfATS;
    }

    public void setBfIOSTS(Integer bfIOSTS) {
        this.bfIOSTS = bfIOSTS;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setFpB(String fpB) {
        this.fpB = fpB;
    }

    public void setFpE(String fpE) {
        this.fpE = fpE;
    }

    public void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings) {
        this.outConGrpSettings = outConGrpSettings;
    }

    /**
     * Keeps the caller's reference without copying, so later changes the caller makes show through
     * getOutConL. Passing null replaces the empty default.
     */
    public void setOutConL(List<HCIConnection> outConL) {
        this.outConL = outConL;
    }

    public void setOutCtxScrB(String outCtxScrB) {
        this.outCtxScrB = outCtxScrB;
    }

    public void setOutCtxScrF(String outCtxScrF) {
        this.outCtxScrF = outCtxScrF;
    }

    public void setOutDaySegL(List<HCIDaySegment> outDaySegL) {
        this.outDaySegL = outDaySegL;
    }

    public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL) {
        this.outGlobMsgL = outGlobMsgL;
    }

    public void setOutTbpState(Integer outTbpState) {
        this.outTbpState = outTbpState;
    }

    public void setPlanrtTS(String planrtTS) {
        this.planrtTS = planrtTS;
    }

    public void setResultStatus(HCITripSearchResultStatus resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings) {
        this.retConGrpSettings = retConGrpSettings;
    }

    /**
     * Follows the same rule as setOutConL: no copy is made, and null is stored as given.
     */
    public void setRetConL(List<HCIConnection> retConL) {
        this.retConL = retConL;
    }

    public void setRetCtxScrB(String retCtxScrB) {
        this.retCtxScrB = retCtxScrB;
    }

    public void setRetCtxScrF(String retCtxScrF) {
        this.retCtxScrF = retCtxScrF;
    }

    public void setRetDaySegL(List<HCIDaySegment> retDaySegL) {
        this.retDaySegL = retDaySegL;
    }

    public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL) {
        this.retGlobMsgL = retGlobMsgL;
    }

    public void setRetTbpState(Integer retTbpState) {
        this.retTbpState = retTbpState;
    }

    public void setSotCtxt(HCISOTContext sotCtxt) {
        this.sotCtxt = sotCtxt;
    }

    /**
     * Replaces the empty default list with the caller's reference, null included.
     */
    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

    public void setTrfRes(HCITariffResult trfRes) {
        this.trfRes = trfRes;
    }

}
