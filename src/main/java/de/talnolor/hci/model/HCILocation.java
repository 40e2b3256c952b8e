/*
 * Holds many optional properties of one location as a mutable bean: strings, an HCICoord, boxed
 * flags and numbers, nested HCILocation objects and lists of other model types, each reached
 * through a plain getter and setter with no validation. The constructor assigns the same defaults
 * that the @DefaultValue annotations declare, so a new instance already carries them. List fields
 * start as empty ArrayLists, while other fields without a default start null. Getters hand out the
 * stored list itself and setters keep the caller's reference, so changes made on either side show
 * up in this object.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

/**
 * Class describing a location reference.
 */
public class HCILocation {

    /**
     * Each list field starts as an empty ArrayList so callers can add to it straight away; only a
     * setter given null makes it null.
     */
    @Element
    private List<String> altNameL = new ArrayList<String>();
    @Element
    private String chgTime;
    /**
     * Nests further HCILocation objects, each with its own child list, so one location can head a
     * tree of any depth.
     */
    @Element
    private List<HCILocation> childLocL = new ArrayList<HCILocation>();
    @Element
    private List<String> countryCodeL = new ArrayList<String>();
    /**
     * Starts null; unlike the list fields, none of the object-typed fields has an initializer.
     */
    @Element
    private HCICoord crd;
    @Element
    private String defName;
    @Element
    private String descr;
    /**
     * Holds boxed Integers, so elements may be null; entryLocL, pRefL, pSERefL, rRefL and stopLocL
     * share this shape.
     */
    @Element
    private List<Integer> dirRefL = new ArrayList<Integer>();
    /**
     * No default: stays null until set, so unboxing it without a null check throws
     * NullPointerException.
     */
    @Element
    private Integer dist;
    /**
     * Keep this "0" and the constructor's assignment of 0 in step; changing only one makes the
     * annotation and the real initial value disagree.
     */
    @Element
    @DefaultValue("0")
    private Integer dur;
    @Element
    @DefaultValue("false")
    private Boolean entry;
    @Element
    private List<Integer> entryLocL = new ArrayList<Integer>();
    @Element
    private String eteId;
    @Element
    private String extId;
    @Element
    private List<HCIGlobalId> globalIdL = new ArrayList<HCIGlobalId>();
    @Element
    private List<HCIGrid> gridL = new ArrayList<HCIGrid>();
    @Element
    private Integer icoX;
    /**
     * Defaults to true, like isHstrbl, isRoutable and isSelectable; entry, isMainMast, isPref and
     * meta default to false instead.
     */
    @Element
    @DefaultValue("true")
    private Boolean isFavrbl;
    @Element
    @DefaultValue("true")
    private Boolean isHstrbl;
    @Element
    @DefaultValue("false")
    private Boolean isMainMast;
    @Element
    @DefaultValue("false")
    private Boolean isPref;
    @Element
    @DefaultValue("true")
    private Boolean isRoutable;
    @Element
    @DefaultValue("true")
    private Boolean isSelectable;
    @Element
    private String lid;
    @Element
    private Integer mMastLocX;
    @Element
    private Integer mapDtlCntStyX;
    @Element
    private Integer mapMrkCntStyX;
    /**
     * Starts null; nothing in this class computes it or orders locations by it.
     */
    @Element
    private Integer matchValue;
    @Element
    private HCILocationMCPData mcpData;
    @Element
    @DefaultValue("false")
    private Boolean meta;
    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();
    @Element
    private String name;
    @Element
    private String nameAlt;
    @Element
    private HCIText nameFormatted;
    @Element
    private List<HCITariffRef> ovwTrfRefL = new ArrayList<HCITariffRef>();
    /**
     * Its default of -1 is the only negative default here; dur and wt default to 0.
     */
    @Element
    @DefaultValue("-1")
    private Integer pCls;
    @Element
    private List<Integer> pRefL = new ArrayList<Integer>();
    @Element
    private List<Integer> pSERefL = new ArrayList<Integer>();
    @Element
    @Extensions("NOKIA.1")
    private String poolId;
    @Element
    private Integer prvX;
    @Element
    private List<Integer> rRefL = new ArrayList<Integer>();
    @Element
    private List<HCILocationRoute> routeL = new ArrayList<HCILocationRoute>();
    /**
     * Default given as the string "F" in the annotation and as HCILocationState.F in the
     * constructor; type does the same with "U" and HCILocationType.U.
     */
    @Element
    @DefaultValue("F")
    private HCILocationState state;
    @Element
    private List<Integer> stopLocL = new ArrayList<Integer>();
    @Element
    private Integer TZOffset;
    @Element
    private HCITariffResult trfRes;
    @Element
    @DefaultValue("U")
    private HCILocationType type;
    @Element
    private List<HCIUser> userL = new ArrayList<HCIUser>();
    @Element
    private HCILocationViewMode vm;
    @Element
    private List<HCIWeatherInformation> weatherInfos = new ArrayList<HCIWeatherInformation>();
    @Element
    @DefaultValue("0")
    private Integer wt;

    public HCILocation() {
        this.dur = 0;
        this.entry = Boolean.FALSE;
        this.isFavrbl = Boolean.TRUE;
        this.isHstrbl = Boolean.TRUE;
        this.isMainMast = Boolean.FALSE;
        this.isPref = Boolean.FALSE;
        this.isRoutable = Boolean.TRUE;
        this.isSelectable = Boolean.TRUE;
        this.meta = Boolean.FALSE;
        this.pCls = -1;
        this.state = HCILocationState.F;
        this.type = HCILocationType.U;
        this.wt = 0;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this location directly.
     */
    public List<String> getAltNameL() {
        return altNameL;
    }

    /**
     * Stores the given reference as is, so later changes by the caller show through, and null
     * replaces the empty default.
     */
    public void setAltNameL(List<String> value) {
        this.altNameL = value;
    }

    public String getChgTime() {
        return chgTime;
    }

    public void setChgTime(String value) {
        this.chgTime = value;
    }

    /**
     * Returns the nested list itself; walking it recursively reaches each descendant location's
     * own childLocL.
     */
    public List<HCILocation> getChildLocL() {
        return childLocL;
    }

    public void setChildLocL(List<HCILocation> value) {
        this.childLocL = value;
    }

    public List<String> getCountryCodeL() {
        return countryCodeL;
    }

    public void setCountryCodeL(List<String> value) {
        this.countryCodeL = value;
    }

    public HCICoord getCrd() {
        return crd;
    }

    public void setCrd(HCICoord value) {
        this.crd = value;
    }

    public String getDefName() {
        return defName;
    }

    public void setDefName(String value) {
        this.defName = value;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String value) {
        this.descr = value;
    }

    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    public void setDirRefL(List<Integer> value) {
        this.dirRefL = value;
    }

    public Integer getDist() {
        return dist;
    }

    public void setDist(Integer value) {
        this.dist = value;
    }

    public Integer getDur() {
        return dur;
    }

    public void setDur(Integer dur) {
        this.dur = dur;
    }

    public Boolean getEntry() {
        return entry;
    }

    /**
     * Accepts null, which overrides the false default; getEntry then returns null, so callers
     * should test with Boolean.TRUE.equals rather than unboxing.
     */
    public void setEntry(Boolean entry) {
        this.entry = entry;
    }

    public List<Integer> getEntryLocL() {
        return entryLocL;
    }

    public void setEntryLocL(List<Integer> entryLocL) {
        this.entryLocL = entryLocL;
    }

    public String getEteId() {
        return eteId;
    }

    public void setEteId(String eteId) {
        this.eteId = eteId;
    }

    public String getExtId() {
        return extId;
    }

    public void setExtId(String extId) {
        this.extId = extId;
    }

    public List<HCIGlobalId> getGlobalIdL() {
        return globalIdL;
    }

    public void setGlobalIdL(List<HCIGlobalId> globalIdL) {
        this.globalIdL = globalIdL;
    }

    public List<HCIGrid> getGridL() {
        return gridL;
    }

    public void setGridL(List<HCIGrid> gridL) {
        this.gridL = gridL;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public Boolean getIsFavrbl() {
        return isFavrbl;
    }

    public void setIsFavrbl(Boolean isFavrbl) {
        this.isFavrbl = isFavrbl;
    }

    public Boolean getIsHstrbl() {
        return isHstrbl;
    }

    public void setIsHstrbl(Boolean isHstrbl) {
        this.isHstrbl = isHstrbl;
    }

    public Boolean getIsMainMast() {
        return isMainMast;
    }

    public void setIsMainMast(Boolean isMainMast) {
        this.isMainMast = isMainMast;
    }

    public Boolean getIsPref() {
        return isPref;
    }

    public void setIsPref(Boolean isPref) {
        this.isPref = isPref;
    }

    /**
     * Returns true by default, but null after setIsRoutable(null), since the setter stores
     * whatever it is given.
     */
    public Boolean getIsRoutable() {
        return isRoutable;
    }

    public void setIsRoutable(Boolean isRoutable) {
        this.isRoutable = isRoutable;
    }

    public Boolean getIsSelectable() {
        return isSelectable;
    }

    public void setIsSelectable(Boolean isSelectable) {
        this.isSelectable = isSelectable;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public Integer getMMastLocX() {
        return mMastLocX;
    }

    public void setMMastLocX(Integer value) {
        this.mMastLocX = value;
    }

    public Integer getMapDtlCntStyX() {
        return mapDtlCntStyX;
    }

    public void setMapDtlCntStyX(Integer value) {
        this.mapDtlCntStyX = value;
    }

    public Integer getMapMrkCntStyX() {
        return mapMrkCntStyX;
    }

    public void setMapMrkCntStyX(Integer value) {
        this.mapMrkCntStyX = value;
    }

    public Integer getMatchValue() {
        return matchValue;
    }

    public void setMatchValue(Integer value) {
        this.matchValue = value;
    }

    public HCILocationMCPData getMcpData() {
        return mcpData;
    }

    public void setMcpData(HCILocationMCPData value) {
        this.mcpData = value;
    }

    public Boolean getMeta() {
        return meta;
    }

    public void setMeta(Boolean meta) {
        this.meta = meta;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    /**
     * One of several independent name fields, with nameAlt, defName and the HCIText nameFormatted;
     * nothing here derives one from another.
     */
    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getNameAlt() {
        return nameAlt;
    }

    public void setNameAlt(String value) {
        this.nameAlt = value;
    }

    public HCIText getNameFormatted() {
        return nameFormatted;
    }

    public void setNameFormatted(HCIText value) {
        this.nameFormatted = value;
    }

    public List<HCITariffRef> getOvwTrfRefL() {
        return ovwTrfRefL;
    }

    public void setOvwTrfRefL(List<HCITariffRef> value) {
        this.ovwTrfRefL = value;
    }

    public Integer getPCls() {
        return pCls;
    }

    /**
     * No range check; any Integer, including null, replaces the -1 default.
     */
    public void setPCls(Integer value) {
        this.pCls = value;
    }

    public List<Integer> getPRefL() {
        return pRefL;
    }

    public void setPRefL(List<Integer> value) {
        this.pRefL = value;
    }

    public List<Integer> getPSERefL() {
        return pSERefL;
    }

    public void setPSERefL(List<Integer> value) {
        this.pSERefL = value;
    }

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public Integer getPrvX() {
        return prvX;
    }

    public void setPrvX(Integer value) {
        this.prvX = value;
    }

    public List<Integer> getRRefL() {
        return rRefL;
    }

    public void setRRefL(List<Integer> value) {
        this.rRefL = value;
    }

    public List<HCILocationRoute> getRouteL() {
        return routeL;
    }

    public void setRouteL(List<HCILocationRoute> value) {
        this.routeL = value;
    }

    public HCILocationState getState() {
        return state;
    }

    /**
     * Null is accepted and replaces the F default; no check is made.
     */
    public void setState(HCILocationState value) {
        this.state = value;
    }

    public List<Integer> getStopLocL() {
        return stopLocL;
    }

    public void setStopLocL(List<Integer> value) {
        this.stopLocL = value;
    }

    /**
     * Returns null unless set, as the field has no default.
     */
    public Integer getTZOffset() {
        return TZOffset;
    }

    public void setTZOffset(Integer value) {
        this.TZOffset = value;
    }

    public HCITariffResult getTrfRes() {
        return trfRes;
    }

    public void setTrfRes(HCITariffResult value) {
        this.trfRes = value;
    }

    /**
     * Returns HCILocationType.U unless a setter changed it.
     */
    public HCILocationType getType() {
        return type;
    }

    public void setType(HCILocationType value) {
        this.type = value;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setUserL(List<HCIUser> value) {
        this.userL = value;
    }

    public HCILocationViewMode getVm() {
        return vm;
    }

    public void setVm(HCILocationViewMode value) {
        this.vm = value;
    }

    /**
     * Also a live list; weatherInfos is the one list field whose name does not end in L.
     */
    public List<HCIWeatherInformation> getWeatherInfos() {
        return weatherInfos;
    }

    public void setWeatherInfos(List<HCIWeatherInformation> weatherInfos) {
        this.weatherInfos = weatherInfos;
    }

    public Integer getWt() {
        return wt;
    }

    /**
     * Replaces the 0 default; null is stored as given.
     */
    public void setWt(Integer value) {
        this.wt = value;
    }

}
