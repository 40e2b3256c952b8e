/*
 * Holds a large set of values tagged with @Element: four lists, several strings, two Integer
 * counters, seven Boolean flags, a HCISubscrConSecInfo and a nested instance of the same class.
 * Every member is a plain field behind a getter and a setter, with no checks and no derived
 * values. The lists start empty and every other field starts null, so callers must tell an unset
 * value apart from a real false or zero.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrRTInfo {

    // The four lists start as empty ArrayLists. Their getters therefore return an empty list, not
    // null, until a setter replaces the list, which may be with null.
    @Element
    private List<HCISubscrWeatherInformation> arrWeatherInfos = new ArrayList<HCISubscrWeatherInformation>();
    @Element
    private List<HCISubscrRTAttribute> changedAttributes = new ArrayList<HCISubscrRTAttribute>();
    @Element
    private List<HCISubscrWeatherInformation> depWeatherInfos = new ArrayList<HCISubscrWeatherInformation>();
    @Element
    private List<HCISubscrEventHIM> himEvents = new ArrayList<HCISubscrEventHIM>();
    // These strings have no initial value and stay null until set. Neither getter nor setter trims
    // or checks them.
    @Element
    private String dFormation;
    @Element
    private String ddReason;
    @Element
    private String dpcv;
    @Element
    private String spcv;
    // The field has the class's own type, so instances can form a chain. Each link's original may
    // point to another instance, and a walk down the chain ends at the first null.
    @Element
    private HCISubscrRTInfo original;
    @Element
    private String routeHash;
    @Element
    private HCISubscrConSecInfo conSecInfo;
    @Element
    private String sFormation;
    @Element
    private String sdReason;
    // These are Integer, not int, and start null. Code that unboxes getArrDly() or getDepDly()
    // without a null check throws NullPointerException on an instance where the value was never
    // set.
    @Element
    private Integer arrDly;
    @Element
    private Integer depDly;
    // The Boolean fields start null, unlike the false defaults used for other flags in this
    // package. As a result, getAc() can return true, false or null, and a plain if (getAc())
    // throws NullPointerException when it is null.
    @Element
    private Boolean ac;
    @Element
    private Boolean algt;
    @Element
    private Boolean brd;
    @Element
    private Boolean cncl;
    @Element
    private Boolean conn;
    @Element
    private Boolean dpc;
    @Element
    private Boolean spc;
    @Element
    private String dep;

    // This returns the held list itself, so adding to the result changes this object's content
    // directly.
    public List<HCISubscrWeatherInformation> getArrWeatherInfos() {
        return arrWeatherInfos;
    }

    public List<HCISubscrRTAttribute> getChangedAttributes() {
        return changedAttributes;
    }

    public List<HCISubscrWeatherInformation> getDepWeatherInfos() {
        return depWeatherInfos;
    }

    public List<HCISubscrEventHIM> getHimEvents() {
        return himEvents;
    }

    public Boolean getAc() {
        return ac;
    }

    public Boolean getAlgt() {
        return algt;
    }

    public Boolean getBrd() {
        return brd;
    }

    public Boolean getCncl() {
        return cncl;
    }

    public Boolean getConn() {
        return conn;
    }

    public Boolean getDpc() {
        return dpc;
    }

    public String getDFormation() {
        return dFormation;
    }

    public String getDdReason() {
        return ddReason;
    }

    public String getDpcv() {
        return dpcv;
    }

    public void setAc(Boolean ac) {
        this.ac = ac;
    }

    public void setAlgt(Boolean algt) {
        this.algt = algt;
    }

    public void setBrd(Boolean brd) {
        this.brd = brd;
    }

    public void setCncl(Boolean cncl) {
        this.cncl = cncl;
    }

    public void setConn(Boolean conn) {
        this.conn = conn;
    }

    public void setDpc(Boolean dpc) {
        this.dpc = dpc;
    }

    public void setSpc(Boolean spc) {
        this.spc = spc;
    }

    public void setDFormation(String dFormation) {
        this.dFormation = dFormation;
    }

    public void setSFormation(String sFormation) {
        this.sFormation = sFormation;
    }

    public void setDdReason(String ddReason) {
        this.ddReason = ddReason;
    }

    public void setSdReason(String sdReason) {
        this.sdReason = sdReason;
    }

    public void setDpcv(String dpcv) {
        this.dpcv = dpcv;
    }

    public void setSpcv(String spcv) {
        this.spcv = spcv;
    }

    // This returns null when no nested instance was set, so callers reading fields through
    // getOriginal() must check for null first.
    public HCISubscrRTInfo getOriginal() {
        return original;
    }

    public void setOriginal(HCISubscrRTInfo original) {
        this.original = original;
    }

    public Boolean getSpc() {
        return spc;
    }

    public String getSpcv() {
        return spcv;
    }

    public String getRouteHash() {
        return routeHash;
    }

    public HCISubscrConSecInfo getConSecInfo() {
        return conSecInfo;
    }

    public String getSFormation() {
        return sFormation;
    }

    public String getSdReason() {
        return sdReason;
    }

    public void setRouteHash(String routeHash) {
        this.routeHash = routeHash;
    }

    public void setConSecInfo(HCISubscrConSecInfo conSecInfo) {
        this.conSecInfo = conSecInfo;
    }

    public Integer getArrDly() {
        return arrDly;
    }

    public Integer getDepDly() {
        return depDly;
    }

    public String getDep() {
        return dep;
    }

    public void setArrDly(Integer arrDly) {
        this.arrDly = arrDly;
    }

    public void setDepDly(Integer depDly) {
        this.depDly = depDly;
    }

    // Stores the given reference as is. Passing null makes getArrWeatherInfos() return null
    // instead of the empty list set at construction.
    public void setArrWeatherInfos(List<HCISubscrWeatherInformation> arrWeatherInfos) {
        this.arrWeatherInfos = arrWeatherInfos;
    }

    public void setChangedAttributes(List<HCISubscrRTAttribute> changedAttributes) {
        this.changedAttributes = changedAttributes;
    }

    public void setDepWeatherInfos(List<HCISubscrWeatherInformation> depWeatherInfos) {
        this.depWeatherInfos = depWeatherInfos;
    }

    public void setHimEvents(List<HCISubscrEventHIM> himEvents) {
        this.himEvents = himEvents;
    }

    public void setDep(String dep) {
        this.dep = dep;
    }

}
