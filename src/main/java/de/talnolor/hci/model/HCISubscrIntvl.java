/*
 * Holds the HCILocation fields depLoc and arrLoc plus the viaLocL list, Integer limits and
 * thresholds, String values for time, attributes, ctxRecon and data, an HCISubscrDays for
 * serviceDays, an HCIChangeTimeProfile, an HCISubscrHysteresisCon, a Boolean, and lists of
 * HCIJourneyFilter and HCISubscrMonitorFlags. Each field has only a getter and a setter, with no
 * logic between fields, so nothing checks that depLoc and arrLoc differ or that limits are
 * non-negative. The three lists start empty, and every other field starts null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrIntvl {

    @Element
    private HCILocation depLoc;
    @Element
    private HCILocation arrLoc;
    @Element
    private List<HCILocation> viaLocL = new ArrayList<HCILocation>();
    /**
     * maxChg, minChgTime and period are boxed Integers that stay null until set. Unboxing an unset
     * one throws NullPointerException, and no range is enforced, so zero or negative values are
     * stored as given.
     */
    @Element
    private Integer maxChg;
    @Element
    private Integer minChgTime;
    @Element
    private String time;
    @Element
    private Integer period;
    @Element
    private HCIChangeTimeProfile chgTimeProfile;
    /**
     * positiveAttributes and negativeAttributes are independent Strings; nothing stops the same
     * attribute appearing in both.
     */
    @Element
    private String positiveAttributes;
    @Element
    private String negativeAttributes;
    @Element
    private String ctxRecon;
    /**
     * The setter keeps the given HCISubscrDays reference, so later changes to that object show
     * through getServiceDays.
     */
    @Element
    private HCISubscrDays serviceDays;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    private HCISubscrHysteresisCon hysteresis;
    @Element
    private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();
    /**
     * The two service density thresholds are separate Integers, each null until set; neither is
     * derived from the other.
     */
    @Element
    private Integer serviceDensityWaittimeThreshold;
    @Element
    private Integer serviceDensityNumberThreshold;
    /**
     * Unlike baim in HCISubscrDetails, this Boolean has no initial value, so
     * getStartChildrenImmediately returns null until set, and unboxing it then throws
     * NullPointerException.
     */
    @Element
    private Boolean startChildrenImmediately;
    @Element
    private String data;


    public HCILocation getArrLoc() {
        return arrLoc;
    }

    public HCIChangeTimeProfile getChgTimeProfile() {
        return chgTimeProfile;
    }

    public String getCtxRecon() {
        return ctxRecon;
    }

    public String getData() {
        return data;
    }

    public HCILocation getDepLoc() {
        return depLoc;
    }

    public HCISubscrHysteresisCon getHysteresis() {
        return hysteresis;
    }

    /**
     * Like the other two list getters, returns the live list, so adding a filter through the
     * result changes this object directly.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Integer getMaxChg() {
        return maxChg;
    }

    public Integer getMinChgTime() {
        return minChgTime;
    }

    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        return monitorFlags;
    }

    public String getNegativeAttributes() {
        return negativeAttributes;
    }

    public Integer getPeriod() {
        return period;
    }

    public String getPositiveAttributes() {
        return positiveAttributes;
    }

    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    public Integer getServiceDensityNumberThreshold() {
        return serviceDensityNumberThreshold;
    }

    public Integer getServiceDensityWaittimeThreshold() {
        return serviceDensityWaittimeThreshold;
    }

    public Boolean getStartChildrenImmediately() {
        return startChildrenImmediately;
    }

    public String getTime() {
        return time;
    }

    public List<HCILocation> getViaLocL() {
        return viaLocL;
    }

    public void setArrLoc(final HCILocation arrLoc) {
        this.arrLoc = arrLoc;
    }

    public void setChgTimeProfile(final HCIChangeTimeProfile chgTimeProfile) {
        this.chgTimeProfile = chgTimeProfile;
    }

    public void setCtxRecon(final String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setData(final String data) {
        this.data = data;
    }

    public void setDepLoc(final HCILocation depLoc) {
        this.depLoc = depLoc;
    }

    public void setHysteresis(final HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    public void setJnyFltrL(final List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setMaxChg(final Integer maxChg) {
        this.maxChg = maxChg;
    }

    public void setMinChgTime(final Integer minChgTime) {
        this.minChgTime = minChgTime;
    }

    public void setMonitorFlags(final List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    public void setNegativeAttributes(final String negativeAttributes) {
        this.negativeAttributes = negativeAttributes;
    }

    public void setPeriod(final Integer period) {
        this.period = period;
    }

    public void setPositiveAttributes(final String positiveAttributes) {
        this.positiveAttributes = positiveAttributes;
    }

    public void setServiceDays(final HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }

    public void setServiceDensityNumberThreshold(final Integer serviceDensityNumberThreshold) {
        this.serviceDensityNumberThreshold = serviceDensityNumberThreshold;
    }

    public void setServiceDensityWaittimeThreshold(final Integer serviceDensityWaittimeThreshold) {
        this.serviceDensityWaittimeThreshold = serviceDensityWaittimeThreshold;
    }

    public void setStartChildrenImmediately(final Boolean startChildrenImmediately) {
        this.startChildrenImmediately = startChildrenImmediately;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    /**
     * Stores the caller's list without copying; passing null replaces the empty default, and later
     * getViaLocL calls return null.
     */
    public void setViaLocL(final List<HCILocation> viaLocL) {
        this.viaLocL = viaLocL;
    }
}
