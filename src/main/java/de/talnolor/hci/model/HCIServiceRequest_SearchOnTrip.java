/*
 * Holds the parameters of a search-on-trip service request as a mutable bean extending
 * HCIServiceRequest, with no logic beyond field initializers and plain accessors. Every field
 * carries the haf @Element annotation. Many also carry a @DefaultValue string that matches the
 * field's initializer, and some carry an @Extensions list; how these annotations are read is
 * decided outside this class. Callers build a request with the no-argument constructor and then
 * call setters in any order, since no setter reads or depends on another field. The ten list
 * fields start as empty ArrayLists, and their getters return the stored list itself, so adding to
 * a returned list changes the request.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * All state here is plain per-instance fields with no synchronization, so filling one instance
 * from several threads at once has no ordering or visibility guarantees.
 */
public class HCIServiceRequest_SearchOnTrip extends HCIServiceRequest {

    /**
     * Each list field gets a fresh empty ArrayList per instance, so two new requests never share a
     * list object. Its setter can still replace the list with any list, including null, and later
     * getter calls return that replacement.
     */
    @Element
    private List<HCIAntiViaLocation> antiViaLocL = new ArrayList<>();

    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * arrLocL, depLocL and prefLocL share the element type HCILocation, so passing one list to the
     * wrong setter still compiles; only the setter name tells them apart.
     */
    @Element
    private List<HCILocation> arrLocL = new ArrayList<>();

    @Element
    private List<HCILocation> depLocL = new ArrayList<>();

    @Element
    private List<HCIGisFilter> gisFltrL = new ArrayList<>();

    @Element
    private List<HCIGisLocation> gisLocL = new ArrayList<>();

    @Element
    private List<HCIGisPreferredLocation> gisPrefLocL = new ArrayList<>();

    @Element
    private List<HCILocation> prefLocL = new ArrayList<>();

    @Element
    private List<HCIReconstruction> reconL = new ArrayList<>();

    @Element
    private List<HCIViaLocation> viaLocL = new ArrayList<>();

    @Extensions(
            {"DB.R15.04.a",
                    "DB.R15.06.a",
                    "DB.R15.12.a",
                    "DB.R15.12.b",
                    "DB.R16.06.a",
                    "DB.R16.08.a",
                    "DB.R16.10.a",
                    "DB.R16.12.a",
                    "DB.R17.08.a",
                    "DB.R17.10.a",
                    "DB.R18.04.a",
                    "DB.R18.04.b",
                    "DB.R18.06.a",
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
            }
    )
    @Element
    @DefaultValue("720")
    private Integer cMZE = 720;

    @Extensions(
            {"DB.R15.04.a",
                    "DB.R15.06.a",
                    "DB.R15.12.a",
                    "DB.R15.12.b",
                    "DB.R16.06.a",
                    "DB.R16.08.a",
                    "DB.R16.10.a",
                    "DB.R16.12.a",
                    "DB.R17.08.a",
                    "DB.R17.10.a",
                    "DB.R18.04.a",
                    "DB.R18.04.b",
                    "DB.R18.06.a",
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
            }
    )
    @Element
    @DefaultValue("0")
    private Integer cTFS = 0;

    @Element
    @DefaultValue("STD")
    private HCIChangeTimeProfile chgTimeProfile = HCIChangeTimeProfile.STD;

    /**
     * Boxed Boolean that starts as false, but setEconomic accepts null, after which getEconomic
     * returns null instead of false.
     */
    @Element
    @DefaultValue("false")
    private Boolean economic = false;

    @Element
    private HCIEcoParams ecoParams;

    /**
     * The only field carrying this 11-entry extension list. It starts false like most of the
     * Boolean flags.
     */
    @Extensions(
            {"OEBB.2",
                    "OEBB.3",
                    "OEBB.4",
                    "OEBB.5",
                    "OEBB.6",
                    "OEBB.7",
                    "OEBB.8",
                    "OEBB.9",
                    "OEBB.10",
                    "OEBB.11",
                    "OEBB.12"
            }
    )
    @Element
    @DefaultValue("false")
    private Boolean einfachRaus = false;

    /**
     * Defaults to 0, unlike the three other change-time integers below, which default to -1.
     */
    @Element
    @DefaultValue("0")
    private Integer extChgTime = 0;

    /**
     * The fields whose names start with get are Boolean data flags, not methods, so their
     * accessors carry a doubled prefix such as getGetAltCoordinates and setGetAltCoordinates.
     */
    @Element
    @DefaultValue("false")
    private Boolean getAltCoordinates = false;

    @Element
    @DefaultValue("false")
    private Boolean getAnnotations = false;

    @Element
    @DefaultValue("false")
    private Boolean getEco = false;

    @Element
    @DefaultValue("false")
    private Boolean getEcoCmp = false;

    @Element
    @DefaultValue("false")
    private Boolean getIST = false;

    @Element
    @DefaultValue("false")
    private Boolean getIV = false;

    @Element
    @DefaultValue("false")
    private Boolean getJourneyBounds = false;

    @Element
    @DefaultValue("false")
    private Boolean getLastPass = false;

    /**
     * One of only two get flags that start true; getTariff is the other, and the remaining twelve
     * start false.
     */
    @Element
    @DefaultValue("true")
    private Boolean getPT = true;

    @Element
    @DefaultValue("false")
    private Boolean getPasslist = false;

    @Element
    @DefaultValue("false")
    private Boolean getPolyline = false;

    @Element
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;

    @Element
    @DefaultValue("true")
    private Boolean getTariff = true;

    @Element
    @DefaultValue("false")
    private Boolean getTrainComposition = false;

    @Element
    private HCILocationData locData;

    @Element
    @DefaultValue("false")
    private Boolean indoor = false;

    @Element
    @DefaultValue("false")
    private Boolean liveSearch = false;

    @Element
    @DefaultValue("1000")
    private Integer maxChg = 1000;

    /**
     * maxChgTime, minChgTime and supplChgTime all start at -1 while extChgTime starts at 0. Code
     * comparing them must account for these different starting values.
     */
    @Element
    @DefaultValue("-1")
    private Integer maxChgTime = -1;

    @Element
    @DefaultValue("-1")
    private Integer minChgTime = -1;

    /**
     * outFrwd and retFrwd are the only flags outside the get group that start true.
     */
    @Element
    @DefaultValue("true")
    private Boolean outFrwd = true;

    @Element
    @DefaultValue("false")
    private Boolean polySplitting = false;

    @Element
    @DefaultValue("STD")
    private HCIPTSearchMode pt = HCIPTSearchMode.STD;

    @Element
    @DefaultValue("true")
    private Boolean retFrwd = true;

    @Element
    @DefaultValue("-1")
    private Integer supplChgTime = -1;

    @Element
    @DefaultValue("false")
    private Boolean ushrp = false;

    @Element
    private HCISearchOnTripMode sotMode;

    @Element
    @Extensions({"SBB.2",
            "SBB.3",
            "SBB.4",
            "SBB.5",
            "SBB.6",
            "SBB.7",
            "SBB.8",
            "SBB.9",
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25"})
    private String date;
    @Element
    @Extensions({"SBB.2",
            "SBB.3",
            "SBB.4",
            "SBB.5",
            "SBB.6",
            "SBB.7",
            "SBB.8",
            "SBB.9",
            "SBB.10",
            "SBB.11",
            "SBB.12",
            "SBB.13",
            "SBB.14",
            "SBB.15",
            "SBB.16",
            "SBB.17",
            "SBB.18",
            "SBB.19",
            "SBB.20",
            "SBB.21",
            "SBB.22",
            "SBB.23",
            "SBB.24",
            "SBB.25"})
    private String time;
    /**
     * Starts null; getTrfReq returns null until setTrfReq stores a value.
     */
    @Element
    private HCITariffRequest trfReq;

    @Element
    @Extensions(
            {"DB.R15.04.a",
                    "DB.R15.06.a",
                    "DB.R15.12.a",
                    "DB.R15.12.b",
                    "DB.R16.06.a",
                    "DB.R16.08.a",
                    "DB.R16.10.a",
                    "DB.R16.12.a",
                    "DB.R17.08.a",
                    "DB.R17.10.a",
                    "DB.R18.04.a",
                    "DB.R18.04.b",
                    "DB.R18.06.a",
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
            }
    )
    private String bfAndroidStart;

    @Element
    @Extensions(
            {"DB.R15.04.a",
                    "DB.R15.06.a",
                    "DB.R15.12.a",
                    "DB.R15.12.b",
                    "DB.R16.06.a",
                    "DB.R16.08.a",
                    "DB.R16.10.a",
                    "DB.R16.12.a",
                    "DB.R17.08.a",
                    "DB.R17.10.a",
                    "DB.R18.04.a",
                    "DB.R18.04.b",
                    "DB.R18.06.a",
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
            }
    )
    private String bfAndroidEnd;

    @Element
    @Extensions(
            {"DB.R15.04.a",
                    "DB.R15.06.a",
                    "DB.R15.12.a",
                    "DB.R15.12.b",
                    "DB.R16.06.a",
                    "DB.R16.08.a",
                    "DB.R16.10.a",
                    "DB.R16.12.a",
                    "DB.R17.08.a",
                    "DB.R17.10.a",
                    "DB.R18.04.a",
                    "DB.R18.04.b",
                    "DB.R18.06.a",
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
            }
    )
    private String bfIOSStart;

    @Element
    @Extensions(
            {"DB.R15.04.a",
                    "DB.R15.06.a",
                    "DB.R15.12.a",
                    "DB.R15.12.b",
                    "DB.R16.06.a",
                    "DB.R16.08.a",
                    "DB.R16.10.a",
                    "DB.R16.12.a",
                    "DB.R17.08.a",
                    "DB.R17.10.a",
                    "DB.R18.04.a",
                    "DB.R18.04.b",
                    "DB.R18.06.a",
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
            }
    )
    private String bfIOSEnd;

    @Extensions(
            {"RMV.10",
                    "RMV.11"
            }
    )
    @Element
    private String rmvDistributionChannel;

    @Element
    private String jid;

    @Element
    private String program;

    /**
     * The body is empty because the field initializers run before it. A new instance therefore
     * already holds the ten empty lists and every listed default.
     */
    public HCIServiceRequest_SearchOnTrip() {
    }

    /**
     * Returns the live list reference, not a copy, so callers can fill the request through it. The
     * result is null only if setAntiViaLocL stored null.
     */
    public List<HCIAntiViaLocation> getAntiViaLocL() {
        return antiViaLocL;
    }

    public List<HCILocation> getArrLocL() {
        return arrLocL;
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

    /**
     * Returns the boxed value. After setCMZE(null) this is null, and unboxing it into an int
     * throws NullPointerException.
     */
    public Integer getCMZE() {
        return cMZE;
    }

    public Integer getCTFS() {
        return cTFS;
    }

    public HCIChangeTimeProfile getChgTimeProfile() {
        return chgTimeProfile;
    }

    public String getDate() {
        return date;
    }

    public List<HCILocation> getDepLocL() {
        return depLocL;
    }

    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    /**
     * Callers writing if (getEconomic()) unbox the result, which throws NullPointerException if
     * null was stored through setEconomic.
     */
    public Boolean getEconomic() {
        return economic;
    }

    public Boolean getEinfachRaus() {
        return einfachRaus;
    }

    public Integer getExtChgTime() {
        return extChgTime;
    }

    /**
     * The doubled prefix comes from the field name getAltCoordinates; the same pattern applies to
     * every get flag accessor below.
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

    /**
     * Returns true on a new instance, unlike most get flags.
     */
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

    /**
     * Returns null unless setJid was called, since the field has no initializer.
     */
    public String getJid() {
        return jid;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Boolean getLiveSearch() {
        return liveSearch;
    }

    /**
     * Returns null on a new instance; no HCILocationData is created lazily here.
     */
    public HCILocationData getLocData() {
        return locData;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    /**
     * Returns -1 on a new instance, not null, because the initializer sets it.
     */
    public Integer getMaxChgTime() {
        return maxChgTime;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public Boolean getOutFrwd() {
        return outFrwd;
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

    /**
     * Returns HCIPTSearchMode.STD on a new instance, or null after setPt(null).
     */
    public HCIPTSearchMode getPt() {
        return pt;
    }

    public List<HCIReconstruction> getReconL() {
        return reconL;
    }

    public Boolean getRetFrwd() {
        return retFrwd;
    }

    public String getRmvDistributionChannel() {
        return rmvDistributionChannel;
    }

    public HCISearchOnTripMode getSotMode() {
        return sotMode;
    }

    public Integer getSupplChgTime() {
        return supplChgTime;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns whatever setTrfReq last stored, including null.
     */
    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    public Boolean getUshrp() {
        return ushrp;
    }

    /**
     * Returns the same list object on every call until setViaLocL replaces it.
     */
    public List<HCIViaLocation> getViaLocL() {
        return viaLocL;
    }

    /**
     * Stores the caller's list without copying, so later changes the caller makes to that list
     * show up in the request. Null is accepted and replaces the initial empty list.
     */
    public void setAntiViaLocL(List<HCIAntiViaLocation> antiViaLocL) {
        this.antiViaLocL = antiViaLocL;
    }

    public void setArrLocL(List<HCILocation> arrLocL) {
        this.arrLocL = arrLocL;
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

    /**
     * No range or null check; any Integer, including a negative one, overwrites the 720 default.
     */
    public void setCMZE(Integer cMZE) {
        this.cMZE = cMZE;
    }

    public void setCTFS(Integer cTFS) {
        this.cTFS = cTFS;
    }

    /**
     * Accepts null, which replaces the STD default, so getChgTimeProfile can then return null.
     */
    public void setChgTimeProfile(HCIChangeTimeProfile chgTimeProfile) {
        this.chgTimeProfile = chgTimeProfile;
    }

    /**
     * Stores the String without parsing or validation; a malformed value is held as is.
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Same sharing rule as setAntiViaLocL: the list object is kept by reference.
     */
    public void setDepLocL(List<HCILocation> depLocL) {
        this.depLocL = depLocL;
    }

    public void setEcoParams(HCIEcoParams ecoParams) {
        this.ecoParams = ecoParams;
    }

    /**
     * Null is accepted here and later surfaces through getEconomic.
     */
    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    public void setEinfachRaus(Boolean einfachRaus) {
        this.einfachRaus = einfachRaus;
    }

    public void setExtChgTime(Integer extChgTime) {
        this.extChgTime = extChgTime;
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

    /**
     * setGetPT(false) overrides the true default; nothing else in the class reacts to the change.
     */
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

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLiveSearch(Boolean liveSearch) {
        this.liveSearch = liveSearch;
    }

    public void setLocData(HCILocationData locData) {
        this.locData = locData;
    }

    /**
     * No cross-field checks are made. For example, setMinChgTime(30) followed by setMaxChgTime(10)
     * leaves min 30 and max 10 stored side by side.
     */
    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public void setMaxChgTime(Integer maxChgTime) {
        this.maxChgTime = maxChgTime;
    }

    /**
     * Any Integer is stored, including values below the -1 default.
     */
    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public void setOutFrwd(Boolean outFrwd) {
        this.outFrwd = outFrwd;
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

    /**
     * Null is accepted and replaces the STD default, as with setChgTimeProfile.
     */
    public void setPt(HCIPTSearchMode pt) {
        this.pt = pt;
    }

    public void setReconL(List<HCIReconstruction> reconL) {
        this.reconL = reconL;
    }

    public void setRetFrwd(Boolean retFrwd) {
        this.retFrwd = retFrwd;
    }

    public void setRmvDistributionChannel(String rmvDistributionChannel) {
        this.rmvDistributionChannel = rmvDistributionChannel;
    }

    /**
     * Replaces the null default; passing null restores the field to its initial state.
     */
    public void setSotMode(HCISearchOnTripMode sotMode) {
        this.sotMode = sotMode;
    }

    public void setSupplChgTime(Integer supplChgTime) {
        this.supplChgTime = supplChgTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Stores the reference as given; changes made to that object afterwards are visible through
     * getTrfReq.
     */
    public void setTrfReq(HCITariffRequest trfReq) {
        this.trfReq = trfReq;
    }

    public void setUshrp(Boolean ushrp) {
        this.ushrp = ushrp;
    }

    /**
     * Like the other list setters, this keeps the given list by reference and accepts null. After
     * a null, getViaLocL returns null instead of an empty list.
     */
    public void setViaLocL(List<HCIViaLocation> viaLocL) {
        this.viaLocL = viaLocL;
    }
}
