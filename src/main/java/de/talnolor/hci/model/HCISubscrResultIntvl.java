/*
 * Holds values tagged with @Element: three lists (channels, journey filters and via locations), a
 * HCIChangeTimeProfile, departure and arrival locations, four strings, four Integer values, a baim
 * flag and a status value. The lists start empty and baim starts false. All other fields start
 * null. No accessor checks or changes what it stores.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({ "unused" })
public class HCISubscrResultIntvl {

    // The three lists start as empty ArrayLists, and each getter returns the live list. For
    // example, getViaLocL().add(loc) adds a via location to this object.
    @Element
    private List<HCISubscrChannel> channels = new ArrayList<HCISubscrChannel>();
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    private List<HCILocation> viaLocL = new ArrayList<HCILocation>();
    @Element
    private HCIChangeTimeProfile chgTimeProfile;
    // Both locations start null, so reading getDepLoc() or getArrLoc() needs a null check until
    // they are set.
    @Element
    private HCILocation depLoc;
    @Element
    private HCILocation arrLoc;
    @Element
    private String ctxRecon;
    @Element
    private String externalId;
    @Element
    private String language;
    // These four counters are Integer, not int, and have no default. Each stays null until set, so
    // callers cannot assume 0 and must check before unboxing.
    @Element
    private Integer maxChg;
    @Element
    private Integer minChgTime;
    @Element
    private Integer period;
    @Element
    private Integer subscrId;
    // Kept as a raw string with no parsing or format check.
    @Element
    private String time;
    // The only scalar here with an initial value, false, matching its @DefaultValue text.
    @Element
    @DefaultValue("false")
    private Boolean baim = false;
    @Element
    private HCISubscrStatus status;

    public HCILocation getArrLoc() {
        return arrLoc;
    }

    public Boolean getBaim() { return baim; }

    public List<HCISubscrChannel> getChannels() {
        return channels;
    }

    public HCIChangeTimeProfile getChgTimeProfile() {
        return chgTimeProfile;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public HCILocation getDepLoc() {
        return depLoc;
    }

    public String getExternalId() {
        return externalId;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public String getLanguage() {
        return language;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public Integer getPeriod() {
        return period;
    }

    public HCISubscrStatus getStatus() {
        return status;
    }

    public Integer getSubscrId() {
        return subscrId;
    }

    public String getTime() {
        return time;
    }

    public List<HCILocation> getViaLocL() {
        return viaLocL;
    }

    public void setArrLoc(HCILocation arrLoc) {
        this.arrLoc = arrLoc;
    }

    public void setBaim(Boolean baim) { this.baim = baim; }

    public void setChannels(List<HCISubscrChannel> channels) {
        this.channels = channels;
    }

    public void setChgTimeProfile(HCIChangeTimeProfile chgTimeProfile) {
        this.chgTimeProfile = chgTimeProfile;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setDepLoc(HCILocation depLoc) {
        this.depLoc = depLoc;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    // Replaces the filter list reference. A null argument makes getJnyFltrL() return null.
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }

    public void setMinChgTime(Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public void setStatus(HCISubscrStatus status) {
        this.status = status;
    }

    public void setSubscrId(Integer subscrId) {
        this.subscrId = subscrId;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setViaLocL(List<HCILocation> viaLocL) {
        this.viaLocL = viaLocL;
    }

}
