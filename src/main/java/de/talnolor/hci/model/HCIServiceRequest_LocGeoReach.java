package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for reachability from a location; numeric limits start at maxChg 1, maxDur 60 and
 * period 0, each matching its DefaultValue text.
 */
public class HCIServiceRequest_LocGeoReach extends HCIServiceRequest {
    @Element
    @Extensions("HAPAG.1")
    @DefaultValue("false")
    private Boolean bookingRestriction = Boolean.FALSE;
    @Element
    private String date;
    @Element
    @DefaultValue("false")
    private Boolean filterEndWalks = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean frwd = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getMapLayer = Boolean.FALSE;
    @Element
    private List<HCIGisFilter> gisFltrL = new ArrayList<HCIGisFilter>();
    @Element
    @DefaultValue("true")
    private Boolean inInterval = Boolean.TRUE;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    private HCILocation loc;
    @Element
    @DefaultValue("1")
    private Integer maxChg = 1;
    @Element
    @DefaultValue("60")
    private Integer maxDur = 60;
    @Element
    @DefaultValue("PT")
    private HCIReachabilityMode mode = HCIReachabilityMode.PT;
    @Element
    @Extensions("HAPAG.1")
    private String officeGeoUnit;
    @Element
    @DefaultValue("0")
    private Integer period = 0;
    @Element
    private Integer step;
    @Element
    private String time;


    /**
     * @return The bookingRestriction
     */
    public Boolean getBookingRestriction() {
        return bookingRestriction;
    }


    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }


    /**
     * @return The filterEndWalks
     */
    public Boolean getFilterEndWalks() {
        return filterEndWalks;
    }


    /**
     * @return The frwd
     */
    public Boolean getFrwd() {
        return frwd;
    }


    /**
     * @return The getMapLayer
     */
    public Boolean getGetMapLayer() {
        return getMapLayer;
    }


    /**
     * @return The gisFltrL
     */
    public List<HCIGisFilter> getGisFltrL() {
        return gisFltrL;
    }


    /**
     * @return The inInterval
     */
    public Boolean getInInterval() {
        return inInterval;
    }


    /**
     * @return The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }


    /**
     * @return The loc
     */
    public HCILocation getLoc() {
        return loc;
    }


    /**
     * @return The maxChg
     */
    public Integer getMaxChg() {
        return maxChg;
    }


    /**
     * @return The maxDur
     */
    public Integer getMaxDur() {
        return maxDur;
    }


    /**
     * @return The mode
     */
    public HCIReachabilityMode getMode() {
        return mode;
    }


    /**
     * @return The officeGeoUnit
     */
    public String getOfficeGeoUnit() {
        return officeGeoUnit;
    }


    /**
     * @return The period
     */
    public Integer getPeriod() {
        return period;
    }


    /**
     * @return The step
     */
    public Integer getStep() {
        return step;
    }


    /**
     * @return The time
     */
    public String getTime() {
        return time;
    }


    /**
     * @param bookingRestriction The bookingRestriction
     */
    public void setBookingRestriction(Boolean bookingRestriction) {
        this.bookingRestriction = bookingRestriction;
    }


    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }


    /**
     * @param filterEndWalks The filterEndWalks
     */
    public void setFilterEndWalks(Boolean filterEndWalks) {
        this.filterEndWalks = filterEndWalks;
    }


    /**
     * @param frwd The frwd
     */
    public void setFrwd(Boolean frwd) {
        this.frwd = frwd;
    }


    /**
     * @param getMapLayer The getMapLayer
     */
    public void setGetMapLayer(Boolean getMapLayer) {
        this.getMapLayer = getMapLayer;
    }


    /**
     * @param gisFltrL The gisFltrL
     */
    public void setGisFltrL(List<HCIGisFilter> gisFltrL) {
        this.gisFltrL = gisFltrL;
    }


    /**
     * @param inInterval The inInterval
     */
    public void setInInterval(Boolean inInterval) {
        this.inInterval = inInterval;
    }


    /**
     * @param jnyFltrL The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }


    /**
     * @param loc The loc
     */
    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }


    /**
     * @param maxChg The maxChg
     */
    public void setMaxChg(Integer maxChg) {
        this.maxChg = maxChg;
    }


    /**
     * @param maxDur The maxDur
     */
    public void setMaxDur(Integer maxDur) {
        this.maxDur = maxDur;
    }


    /**
     * @param mode The mode
     */
    public void setMode(HCIReachabilityMode mode) {
        this.mode = mode;
    }


    /**
     * @param officeGeoUnit The officeGeoUnit
     */
    public void setOfficeGeoUnit(String officeGeoUnit) {
        this.officeGeoUnit = officeGeoUnit;
    }


    /**
     * @param period The period
     */
    public void setPeriod(Integer period) {
        this.period = period;
    }


    /**
     * @param step The step
     */
    public void setStep(Integer step) {
        this.step = step;
    }


    /**
     * @param time The time
     */
    public void setTime(String time) {
        this.time = time;
    }

}
