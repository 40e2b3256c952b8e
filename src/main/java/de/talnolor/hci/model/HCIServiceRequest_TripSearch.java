/*
 * Holds the parameters of one trip search request as plain mutable fields, extending
 * HCIServiceRequest with no logic beyond storage. Every field carries an @Element annotation, and
 * more than fifty also carry @DefaultValue. The constructor writes the same value into each of
 * those fields, so a fresh object already matches its annotations. The lists start empty and are
 * handed out and taken in by reference, so the request and its callers share them. Nothing here
 * validates, parses or orders anything: dates and times are raw strings, and callers may set
 * fields in any order, including to null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * No equals, hashCode or toString is declared in this class, so two requests with identical field
 * values compare by identity unless HCIServiceRequest supplies those methods.
 */
public class HCIServiceRequest_TripSearch extends HCIServiceRequest {

    @Element
    private String ctxScr;

    /**
     * One of six Boolean fields that default to true, along with getTariff, getTrafficMsg,
     * outFrwd, retFrwd and allowEquiTypeF; every other defaulted Boolean starts false.
     */
    @Element
    @DefaultValue("true")
    private Boolean getPT;

    @Element
    @DefaultValue("false")
    private Boolean getIV;

    @Element
    @DefaultValue("false")
    private Boolean getIST;

    @Element
    @DefaultValue("false")
    private Boolean getPolyline;

    @Element
    @DefaultValue("false")
    private Boolean getAltCoordinates;

    @Element
    @DefaultValue("false")
    private Boolean getEco;

    @Element
    @DefaultValue("false")
    private Boolean getEcoCmp;

    @Element
    @DefaultValue("false")
    private Boolean liveSearch;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfAndroidEnd;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfIOSEnd;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfAndroidStart;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfIOSStart;

    @Element
    @Extensions({"RMV.10", "RMV.11"})
    private String rmvDistributionChannel;

    @Element
    @DefaultValue("true")
    private Boolean getTariff;

    @Element
    @DefaultValue("true")
    private Boolean getTrafficMsg;

    @Element
    private Integer freq;

    /**
     * numF starts at 3 and numB below at 0, so a request built without either setter carries the
     * pair (3, 0).
     */
    @Element
    @DefaultValue("3")
    private Integer numF;

    @Element
    @DefaultValue("0")
    private Integer numB;

    @Element
    @DefaultValue("0")
    private Integer period;

    @Element
    @Extensions("IR.1")
    @DefaultValue("0")
    private Integer retPeriod;

    @Element
    @Extensions("IR.1")
    @DefaultValue("0")
    private Integer outPeriod;

    @Element
    @DefaultValue("false")
    private Boolean periodCombine;

    @Element
    @DefaultValue("-1")
    private Integer periodMaxCons;

    @Element
    @Extensions("SBB.ZPS.1")
    @DefaultValue("false")
    private Boolean periodCombineDep;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("0")
    private Integer cTFS;

    @Element
    @DefaultValue("false")
    private Boolean withICTAlternatives;

    /**
     * outFrwd and retFrwd both start true and are independent fields, so setting one never changes
     * the other; the same split holds for outDate/retDate and outTime/retTime.
     */
    @Element
    @DefaultValue("true")
    private Boolean outFrwd;

    @Element
    @DefaultValue("true")
    private Boolean retFrwd;

    /**
     * Dates and times are stored as raw strings with no parsing, so a malformed value passes
     * through this class unchanged, and outDate is never checked against outTime.
     */
    @Element
    private String outDate;

    @Element
    private String outTime;

    @Element
    private String retDate;

    @Element
    private String retTime;

    @Element
    private String program;

    /**
     * The annotation holds the constant's name as the string "STD", while the constructor uses the
     * enum constant itself; renaming the constant breaks the constructor at compile time but
     * leaves this string as it was.
     */
    @Element
    @DefaultValue("STD")
    private HCIPTSearchMode pt;

    @Element
    @DefaultValue("STD")
    private HCIChangeTimeProfile chgTimeProfile;

    @Element
    @DefaultValue("false")
    private Boolean getLastPass;

    @Element
    @DefaultValue("false")
    private Boolean getTrainComposition;

    @Element
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition;

    /**
     * Its default is far above the other count-like defaults such as numF's 3, and the setter
     * accepts any Integer, including null or a negative value, with no range check.
     */
    @Element
    @DefaultValue("1000")
    private Integer maxChg;

    @Element
    @DefaultValue("-1")
    private Integer minChgTime;

    @Element
    @DefaultValue("-1")
    private Integer maxChgTime;

    @Element
    @DefaultValue("-1")
    private Integer supplChgTime;

    @Element
    @DefaultValue("0")
    private Integer extChgTime;

    @Element
    @DefaultValue("false")
    private Boolean ushrp;

    @Element
    @DefaultValue("false")
    private Boolean indoor;

    @Element
    @DefaultValue("false")
    private Boolean disableDurOpt;

    @Element
    @DefaultValue("false")
    private Boolean economic;

    @Element
    @DefaultValue("false")
    private Boolean getPasslist;

    @Element
    @DefaultValue("false")
    private Boolean getAnnotations;

    @Element
    @DefaultValue("false")
    private Boolean polySplitting;

    @Element
    @DefaultValue("false")
    private Boolean getJourneyBounds;

    @Element
    @Extensions({"OEBB.2", "OEBB.3", "OEBB.4", "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9", "OEBB.10", "OEBB.11", "OEBB.12"})
    @DefaultValue("false")
    private Boolean einfachRaus;

    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("720")
    private Integer cMZE;

    @Element
    @DefaultValue("10")
    private Integer cVLKURZ;

    @Element
    @DefaultValue("120")
    private Integer cVLMITTEL;

    @Element
    @DefaultValue("10")
    private Integer cRFRA;

    @Element
    @DefaultValue("15")
    private Integer cOFFERR;

    @Element
    @DefaultValue("10")
    private Integer cFLZ;

    @Element
    @DefaultValue("10")
    private Integer cFGZ;

    @Element
    @DefaultValue("5")
    private Integer cNUMH;

    @Element
    @DefaultValue("5")
    private Integer cNVOR;

    @Element
    @DefaultValue("5")
    private Integer cNRA;

    @Element
    @DefaultValue("5")
    private Integer cNUH;

    @Element
    @DefaultValue("true")
    private Boolean allowEquiTypeF;

    /**
     * Each list field is created empty at its declaration, before the constructor body runs. A
     * fresh request therefore returns an empty list, not null, from every list getter; only a
     * setter given null changes that.
     */
    @Element
    private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<>();

    /**
     * arrLocL, depLocL and prefLocL share the element type HCILocation, so the compiler cannot
     * catch a location added to the wrong one of the three.
     */
    @Element
    private List<HCILocation> arrLocL = new ArrayList<>();

    @Element
    private List<HCIRoutingPreselection> backPreselectionL = new ArrayList<>();

    @Element
    private List<HCIBlockedEdge> blockedEdgeL = new ArrayList<>();

    @Element
    private List<HCILocation> depLocL = new ArrayList<>();

    @Element
    private List<HCIRoutingPreselection> frontPreselectionL = new ArrayList<>();

    @Element
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    @Element
    private List<HCIGisLocation> gisLocL = new ArrayList<>();

    @Element
    private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<>();

    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    @Element
    private List<HCILocation> prefLocL = new ArrayList<>();

    @Element
    private List<HCIViaLocation> viaLocL = new ArrayList<>();

    /**
     * outReconL and retReconL are lists of HCIReconstruction, while searchContext below holds a
     * single HCIReconstruction; the three are stored independently of one another.
     */
    @Element
    private List<HCIReconstruction> outReconL = new ArrayList<>();

    @Element
    private List<HCIReconstruction> retReconL = new ArrayList<>();

    /**
     * Separate from the getEco and getEcoCmp flags: nothing here updates one when another changes,
     * and this field stays null until setEcoParams is called.
     */
    @Element
    private HCIEcoParams ecoParams;

    @Element
    private HCIReconstruction searchContext;

    /**
     * Independent of the getTariff flag, which defaults to true while trfReq starts null.
     */
    @Element
    private HCITariffRequest trfReq;

    /**
     * The implicit super() call runs first, then the field initialisers that create the fourteen
     * empty lists, then these assignments. The body assigns only defaulted fields and leaves every
     * other non-list field at null.
     */
    public HCIServiceRequest_TripSearch() {
        getPT = Boolean.TRUE;
        getIV = Boolean.FALSE;
        getIST = Boolean.FALSE;
        getPolyline = Boolean.FALSE;
        getAltCoordinates = Boolean.FALSE;
        getEco = Boolean.FALSE;
        getEcoCmp = Boolean.FALSE;
        liveSearch = Boolean.FALSE;
        getTariff = Boolean.TRUE;
        getTrafficMsg = Boolean.TRUE;
        // Int literals are autoboxed through Integer.valueOf. Values from -128 to 127, such as 3,
        // 0, -1 and 120, come from the shared Integer cache, but 720 and 1000 may give a distinct
        // object per request, so compare these getters' results with equals rather than ==.
        numF = 3;
        numB = 0;
        period = 0;
        retPeriod = 0;
        outPeriod = 0;
        periodCombine = Boolean.FALSE;
        // A value of -1 here, as for minChgTime, maxChgTime and supplChgTime below, matches the
        // @DefaultValue("-1") annotation and is kept distinct from 0; do not replace it with 0 or null when
        // resetting a request.
        periodMaxCons = -1;
        periodCombineDep = Boolean.FALSE;
        // cTFS is declared among the extension-bearing fields but assigned here among the period
        // and direction defaults; each assignment is independent, so its position in the body has
        // no effect.
        cTFS = 0;
        withICTAlternatives = Boolean.FALSE;
        outFrwd = Boolean.TRUE;
        retFrwd = Boolean.TRUE;
        // Both enum fields start at their STD constant, matching @DefaultValue("STD"); the setters accept
        // null, so code reading pt or chgTimeProfile cannot assume a non-null value after a caller
        // has used the setter.
        pt = HCIPTSearchMode.STD;
        chgTimeProfile = HCIChangeTimeProfile.STD;
        getLastPass = Boolean.FALSE;
        getTrainComposition = Boolean.FALSE;
        getSimpleTrainComposition = Boolean.FALSE;
        // The default of 1000 matches @DefaultValue("1000") on the field; lowering it here without changing
        // the annotation makes the two defaults disagree.
        maxChg = 1000;
        minChgTime = -1;
        maxChgTime = -1;
        supplChgTime = -1;
        extChgTime = 0;
        ushrp = Boolean.FALSE;
        indoor = Boolean.FALSE;
        disableDurOpt = Boolean.FALSE;
        economic = Boolean.FALSE;
        getPasslist = Boolean.FALSE;
        getAnnotations = Boolean.FALSE;
        polySplitting = Boolean.FALSE;
        getJourneyBounds = Boolean.FALSE;
        einfachRaus = Boolean.FALSE;
        // These c* integers mirror their @DefaultValue values, for example cMZE 720, cVLMITTEL 120, cOFFERR
        // 15, and cNUMH, cNVOR, cNRA and cNUH each 5; keep each one equal to its annotation.
        cMZE = 720;
        cVLKURZ = 10;
        cVLMITTEL = 120;
        cRFRA = 10;
        cOFFERR = 15;
        cFLZ = 10;
        cFGZ = 10;
        cNUMH = 5;
        cNVOR = 5;
        cNRA = 5;
        cNUH = 5;
        // allowEquiTypeF is the last defaulted field and starts TRUE, matching @DefaultValue("true"); the
        // list fields are initialised at their declarations instead of here.
        allowEquiTypeF = Boolean.TRUE;
    }

    /**
     * Returns the wrapper as stored; after setAllowEquiTypeF(null) it is null, and unboxing that
     * into a boolean throws NullPointerException.
     */
    public Boolean getAllowEquiTypeF() {
        return allowEquiTypeF;
    }

    /**
     * Returns the stored list itself, not a copy, so changing the result changes this request; for
     * example, getAntiViaLocL().add(x) on a fresh request leaves a one-element list inside it.
     */
    public List<HCIAntiViaLocation> getAntiViaLocL() {
        return antiViaLocL;
    }

    public List<HCILocation> getArrLocL() {
        return arrLocL;
    }

    public List<HCIRoutingPreselection> getBackPreselectionL() {
        return backPreselectionL;
    }

    public String getBfAndroidEnd() {
        return bfAndroidEnd;
    }

    public String getBfAndroidStart() {
        return bfAndroidStart;
    }

    public String getBfIOSEnd() {
        return bfIOSEnd;
    }

    public String getBfIOSStart() {
        return bfIOSStart;
    }

    public List<HCIBlockedEdge> getBlockedEdgeL() {
        return blockedEdgeL;
    }

    /**
     * Getter names capitalise the field's first letter, so the field cFGZ gives getCFGZ; the same
     * pattern produces getCMZE, getCTFS and the other c* accessors.
     */
    public Integer getCFGZ() {
        return cFGZ;
    }

    public Integer getCFLZ() {
        return cFLZ;
    }

    public Integer getCMZE() {
        return cMZE;
    }

    public Integer getCNRA() {
        return cNRA;
    }

    public Integer getCNUH() {
        return cNUH;
    }

    public Integer getCNUMH() {
        return cNUMH;
    }

    public Integer getCNVOR() {
        return cNVOR;
    }

    public Integer getCOFFERR() {
        return cOFFERR;
    }

    public Integer getCRFRA() {
        return cRFRA;
    }

    public Integer getCTFS() {
        return cTFS;
    }

    public Integer getCVLKURZ() {
        return cVLKURZ;
    }

    public Integer getCVLMITTEL() {
        return cVLMITTEL;
    }

    public HCIChangeTimeProfile getChgTimeProfile() {
        return chgTimeProfile;
    }

    public String getCtxScr() {
        return ctxScr;
    }

    public List<HCILocation> getDepLocL() {
        return depLocL;
    }

    public Boolean getDisableDurOpt() {
        return disableDurOpt;
    }

    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    public Boolean getEconomic() {
        return economic;
    }

    public Boolean getEinfachRaus() {
        return einfachRaus;
    }

    public Integer getExtChgTime() {
        return extChgTime;
    }

    public Integer getFreq() {
        return freq;
    }

    public List<HCIRoutingPreselection> getFrontPreselectionL() {
        return frontPreselectionL;
    }

    /**
     * The doubled prefix comes from the field name already starting with get: the field
     * getAltCoordinates gives getGetAltCoordinates, and the other get* flags follow the same
     * pattern.
     */
    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public Boolean getGetEco() {
        return getEco;
    }

    public Boolean getGetEcoCmp() {
        return getEcoCmp;
    }

    public Boolean getGetIST() {
        return getIST;
    }

    public Boolean getGetIV() {
        return getIV;
    }

    public Boolean getGetJourneyBounds() {
        return getJourneyBounds;
    }

    public Boolean getGetLastPass() {
        return getLastPass;
    }

    public Boolean getGetPT() {
        return getPT;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetTariff() {
        return getTariff;
    }

    public Boolean getGetTrafficMsg() {
        return getTrafficMsg;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }

    public List<HCIGisLocation> getGisLocL() {
        return gisLocL;
    }

    public List<HCIGisPreferredLocation> getGisPrefLocL() {
        return gisPrefLocL;
    }

    public Boolean getIndoor() {
        return indoor;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Boolean getLiveSearch() {
        return liveSearch;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    /**
     * Returns -1 on a fresh request, as do getMinChgTime and getSupplChgTime, while getExtChgTime
     * returns 0.
     */
    public Integer getMaxChgTime() {
        return maxChgTime;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public Integer getNumB() {
        return numB;
    }

    public Integer getNumF() {
        return numF;
    }

    /**
     * Returns null until setOutDate is called, because outDate has no default; callers building a
     * query from it have to handle that case.
     */
    public String getOutDate() {
        return outDate;
    }

    public Boolean getOutFrwd() {
        return outFrwd;
    }

    public Integer getOutPeriod() {
        return outPeriod;
    }

    public List<HCIReconstruction> getOutReconL() {
        return outReconL;
    }

    public String getOutTime() {
        return outTime;
    }

    public Integer getPeriod() {
        return period;
    }

    public Boolean getPeriodCombine() {
        return periodCombine;
    }

    public Boolean getPeriodCombineDep() {
        return periodCombineDep;
    }

    public Integer getPeriodMaxCons() {
        return periodMaxCons;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    public List<HCILocation> getPrefLocL() {
        return prefLocL;
    }

    public String getProgram() {
        return program;
    }

    public HCIPTSearchMode getPt() {
        return pt;
    }

    public String getRetDate() {
        return retDate;
    }

    public Boolean getRetFrwd() {
        return retFrwd;
    }

    public Integer getRetPeriod() {
        return retPeriod;
    }

    public List<HCIReconstruction> getRetReconL() {
        return retReconL;
    }

    public String getRetTime() {
        return retTime;
    }

    public String getRmvDistributionChannel() {
        return rmvDistributionChannel;
    }

    /**
     * Returns null on a fresh request, unlike the list getters, because searchContext is a single
     * object with no initialiser.
     */
    public HCIReconstruction getSearchContext() {
        return searchContext;
    }

    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    public Boolean getUshrp() {
        return ushrp;
    }

    public List<HCIViaLocation> getViaLocL() {
        return viaLocL;
    }

    public Boolean getWithICTAlternatives() {
        return withICTAlternatives;
    }

    /**
     * Setters assign the argument as given, with no null or range check, so passing null replaces
     * the default the constructor set.
     */
    public void setAllowEquiTypeF(Boolean allowEquiTypeF) {
        this.allowEquiTypeF = allowEquiTypeF;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * appear in this request. Passing null makes getAntiViaLocL return null instead of an empty
     * list.
     */
    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
        this.antiViaLocL = antiViaLocL;
    }

    public void setArrLocL(List<HCILocation> arrLocL) {
        this.arrLocL = arrLocL;
    }

    public void setBackPreselectionL(List<HCIRoutingPreselection> backPreselectionL) {
        this.backPreselectionL = backPreselectionL;
    }

    public void setBfAndroidEnd(String bfAndroidEnd) {
        this.bfAndroidEnd = bfAndroidEnd;
    }

    public void setBfAndroidStart(String bfAndroidStart) {
        this.bfAndroidStart = bfAndroidStart;
    }

    public void setBfIOSEnd(String bfIOSEnd) {
        this.bfIOSEnd = bfIOSEnd;
    }

    public void setBfIOSStart(String bfIOSStart) {
        this.bfIOSStart = bfIOSStart;
    }

    public void setBlockedEdgeL(List<HCIBlockedEdge> blockedEdgeL) {
        this.blockedEdgeL = blockedEdgeL;
    }

    /**
     * Accepts any Integer, and nothing ties it to cFLZ even though both default to 10, so the two
     * can diverge freely.
     */
    public void setCFGZ(Integer cFGZ) {
        this.cFGZ = cFGZ;
    }

    public void setCFLZ(Integer cFLZ) {
        this.cFLZ = cFLZ;
    }

    public void setCMZE(Integer cMZE) {
        this.cMZE = cMZE;
    }

    public void setCNRA(Integer cNRA) {
        this.cNRA = cNRA;
    }

    public void setCNUH(Integer cNUH) {
        this.cNUH = cNUH;
    }

    public void setCNUMH(Integer cNUMH) {
        this.cNUMH = cNUMH;
    }

    public void setCNVOR(Integer cNVOR) {
        this.cNVOR = cNVOR;
    }

    public void setCOFFERR(Integer cOFFERR) {
        this.cOFFERR = cOFFERR;
    }

    public void setCRFRA(Integer cRFRA) {
        this.cRFRA = cRFRA;
    }

    public void setCTFS(Integer cTFS) {
        this.cTFS = cTFS;
    }

    public void setCVLKURZ(Integer cVLKURZ) {
        this.cVLKURZ = cVLKURZ;
    }

    public void setCVLMITTEL(Integer cVLMITTEL) {
        this.cVLMITTEL = cVLMITTEL;
    }

    public void setChgTimeProfile(HCIChangeTimeProfile chgTimeProfile) {
        this.chgTimeProfile = chgTimeProfile;
    }

    public void setCtxScr(String ctxScr) {
        this.ctxScr = ctxScr;
    }

    public void setDepLocL(List<HCILocation> depLocL) {
        this.depLocL = depLocL;
    }

    public void setDisableDurOpt(Boolean disableDurOpt) {
        this.disableDurOpt = disableDurOpt;
    }

    public void setEcoParams(HCIEcoParams ecoParams) {
        this.ecoParams = ecoParams;
    }

    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    public void setEinfachRaus(Boolean einfachRaus) {
        this.einfachRaus = einfachRaus;
    }

    public void setExtChgTime(Integer extChgTime) {
        this.extChgTime = extChgTime;
    }

    /**
     * Passing null restores the state freq has on a fresh request, since it has no default.
     */
    public void setFreq(Integer freq) {
        this.freq = freq;
    }

    public void setFrontPreselectionL(List<HCIRoutingPreselection> frontPreselectionL) {
        this.frontPreselectionL = frontPreselectionL;
    }

    public void setGetAltCoordinates(Boolean getAltCoordinates) {
        this.getAltCoordinates = getAltCoordinates;
    }

    public void setGetAnnotations(Boolean getAnnotations) {
        this.getAnnotations = getAnnotations;
    }

    public void setGetEco(Boolean getEco) {
        this.getEco = getEco;
    }

    public void setGetEcoCmp(Boolean getEcoCmp) {
        this.getEcoCmp = getEcoCmp;
    }

    public void setGetIST(Boolean getIST) {
        this.getIST = getIST;
    }

    public void setGetIV(Boolean getIV) {
        this.getIV = getIV;
    }

    public void setGetJourneyBounds(Boolean getJourneyBounds) {
        this.getJourneyBounds = getJourneyBounds;
    }

    public void setGetLastPass(Boolean getLastPass) {
        this.getLastPass = getLastPass;
    }

    public void setGetPT(Boolean getPT) {
        this.getPT = getPT;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    public void setGetSimpleTrainComposition(Boolean getSimpleTrainComposition) {
        this.getSimpleTrainComposition = getSimpleTrainComposition;
    }

    public void setGetTariff(Boolean getTariff) {
        this.getTariff = getTariff;
    }

    public void setGetTrafficMsg(Boolean getTrafficMsg) {
        this.getTrafficMsg = getTrafficMsg;
    }

    public void setGetTrainComposition(Boolean getTrainComposition) {
        this.getTrainComposition = getTrainComposition;
    }

    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }

    public void setGisLocL(List<HCIGisLocation> gisLocL) {
        this.gisLocL = gisLocL;
    }

    public void setGisPrefLocL(List<HCIGisPreferredLocation> gisPrefLocL) {
        this.gisPrefLocL = gisPrefLocL;
    }

    public void setIndoor(Boolean indoor) {
        this.indoor = indoor;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLiveSearch(Boolean liveSearch) {
        this.liveSearch = liveSearch;
    }

    /**
     * No bound is enforced: 0, negative values and values above the default 1000 are all stored as
     * given.
     */
    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public void setMaxChgTime(Integer maxChgTime) {
        this.maxChgTime = maxChgTime;
    }

    /**
     * Does not compare the value with maxChgTime, so a minimum larger than the maximum is stored
     * without complaint.
     */
    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public void setNumB(Integer numB) {
        this.numB = numB;
    }

    /**
     * Stores the count as given; numF and numB are not checked against each other or against zero.
     */
    public void setNumF(Integer numF) {
        this.numF = numF;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public void setOutFrwd(Boolean outFrwd) {
        this.outFrwd = outFrwd;
    }

    public void setOutPeriod(Integer outPeriod) {
        this.outPeriod = outPeriod;
    }

    public void setOutReconL(List<HCIReconstruction> outReconL) {
        this.outReconL = outReconL;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setPeriodCombine(Boolean periodCombine) {
        this.periodCombine = periodCombine;
    }

    public void setPeriodCombineDep(Boolean periodCombineDep) {
        this.periodCombineDep = periodCombineDep;
    }

    public void setPeriodMaxCons(Integer periodMaxCons) {
        this.periodMaxCons = periodMaxCons;
    }

    public void setPolySplitting(Boolean polySplitting) {
        this.polySplitting = polySplitting;
    }

    public void setPrefLocL(List<HCILocation> prefLocL) {
        this.prefLocL = prefLocL;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public void setPt(HCIPTSearchMode pt) {
        this.pt = pt;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public void setRetFrwd(Boolean retFrwd) {
        this.retFrwd = retFrwd;
    }

    public void setRetPeriod(Integer retPeriod) {
        this.retPeriod = retPeriod;
    }

    public void setRetReconL(List<HCIReconstruction> retReconL) {
        this.retReconL = retReconL;
    }

    public void setRetTime(String retTime) {
        this.retTime = retTime;
    }

    public void setRmvDistributionChannel(String rmvDistributionChannel) {
        this.rmvDistributionChannel = rmvDistributionChannel;
    }

    /**
     * Replaces the single reconstruction object; outReconL and retReconL keep their own contents
     * and are not touched.
     */
    public void setSearchContext(HCIReconstruction searchContext) {
        this.searchContext = searchContext;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }

    public void setUshrp(Boolean ushrp) {
        this.ushrp = ushrp;
    }

    /**
     * Like the other list setters, it replaces the list reference. The earlier list leaves this
     * request, but any caller still holding it can keep changing it.
     */
    public void setViaLocL(List<HCIViaLocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

    /**
     * Like every setter here, it changes only its own field and returns nothing, so calls can run
     * in any order and reach the same end state.
     */
    public void setWithICTAlternatives(Boolean withICTAlternatives) {
        this.withICTAlternatives = withICTAlternatives;
    }
}
