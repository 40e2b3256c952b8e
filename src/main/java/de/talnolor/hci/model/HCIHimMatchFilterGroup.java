package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Each group specifies a set of filtering parameters for the matching
 * 
 * 
 */
public class HCIHimMatchFilterGroup
{

    /**
     * aLoc, dLoc and iLoc have no default and stay null until set.
     */
    @Element
    private HCILocation aLoc;
    /**
     * The b and e date and time fields are plain strings that are stored without parsing, so their
     * format is not checked here.
     */
    @Element
    private String bDailyTime;
    @Element
    private String bDate;
    @Element
    private String bTime;
    /**
     * If bidirect is true, the match includes arbitrary segments within the given timeframe and region (optional, default:
     * false)
     * 
     */
    @Element
    @DefaultValue("false")
    private Boolean bidirect;
    /**
     * Mode describing how the search results are combined (optional, default: UNION)
     * 
     */
    @Element
    @DefaultValue("UNION")
    private HCIHimMatchFilterGroupCombineMode combineMode;
    @Element
    private HCILocation dLoc;
    @Element
    private List<HCILocation> dirL;
    @Element
    private String eDate;
    @Element
    private String eTime;
    @Element
    private String eDailyTime;
    @Element
    private HCILocation iLoc;
    /**
     * Optional, default: false
     * 
     */
    @Element
    @DefaultValue("false")
    private Boolean adjacentLocs;
    /**
     * If true then all (not at least one) given via stops must be hit (optional, default: false)
     * 
     */
    @Element
    @DefaultValue("false")
    private Boolean allVias;
    @Element
    private String sBits;
    /**
     * Array of geo regions used to match trajectories
     * 
     */
    @Element
    private List<HCIGeoData> geoDataL;
    /**
     * Optional journey filters
     * 
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    /**
     * Optional, default: PLAN_REGION
     * 
     */
    @Element
    @DefaultValue("PLAN_REGION")
    private HCIHimMatchRealGraphMatchMode realGraphMatchMode;
    /**
     * Geo ring restricting the relevant region
     * 
     */
    @Element
    private HCIGeoRing ring;
    @Element
    private HCIHimMatchSingleJourneyFilter snglJnyFltr;
    /**
     * Mandatory locations which must be passed (optional, default: none)
     * 
     */
    @Element
    private List<HCILocation> viaL;
    /**
     * Suppress duplicates (optional, default: false)
     * 
     */
    @Element
    @DefaultValue("false")
    private Boolean unique;

    /**
     * Lists start empty and each Boolean or enum is given the value in its DefaultValue annotation; keep
     * the two in sync when changing a default.
     */
    public HCIHimMatchFilterGroup() {
        this.dirL = new ArrayList<HCILocation>();
        this.geoDataL = new ArrayList<HCIGeoData>();
        this.jnyFltrL = new ArrayList<HCIJourneyFilter>();
        this.viaL = new ArrayList<HCILocation>();
        // False means a match needs only some of the listed conditions; see the field comments for
        // each flag.
        this.adjacentLocs = false;
        this.allVias = false;
        this.bidirect = false;
        // UNION matches the annotated default; INTERSECTION is the only other value.
        this.combineMode = HCIHimMatchFilterGroupCombineMode.UNION;
        // Same as the annotated default PLAN_REGION.
        this.realGraphMatchMode = HCIHimMatchRealGraphMatchMode.PLAN_REGION;
        this.unique = false;
    }

    public HCILocation getALoc() {
        return this.aLoc;
    }

    public Boolean getAdjacentLocs() {
        return this.adjacentLocs;
    }

    /**
     * If true then all (not at least one) given via stops must be hit (optional, default: false)
     * 
     */
    public Boolean getAllVias() {
        // With the default false, hitting any one entry of viaL is enough; an empty viaL sets no
        // via condition.
        return this.allVias;
    }

    public String getBDailyTime() {
        return this.bDailyTime;
    }

    public String getBDate() {
        return this.bDate;
    }

    public String getBTime() {
        return this.bTime;
    }

    /**
     * If bidirect is true, the match includes arbitrary segments within the given timeframe and region (optional, default:
     * false)
     * 
     */
    public Boolean getBidirect() {
        return this.bidirect;
    }

    /**
     * Mode describing how the search results are combined (optional, default: UNION)
     * 
     */
    public HCIHimMatchFilterGroupCombineMode getCombineMode() {
        // Decides how the results of this group are combined with the others, as a union or an
        // intersection.
        return this.combineMode;
    }

    public HCILocation getDLoc() {
        return this.dLoc;
    }

    public List<HCILocation> getDirL() {
        return this.dirL;
    }

    public String getEDate() {
        return this.eDate;
    }

    public String getETime() {
        return this.eTime;
    }

    public String getEDailyTime() {
        return this.eDailyTime;
    }

    /**
     * Array of geo regions used to match trajectories
     * 
     */
    public List<HCIGeoData> getGeoDataL() {
        return this.geoDataL;
    }

    public HCILocation getILoc() {
        return this.iLoc;
    }

    /**
     * Optional journey filters
     * 
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    public HCIHimMatchRealGraphMatchMode getRealGraphMatchMode() {
        return this.realGraphMatchMode;
    }

    /**
     * Geo ring restricting the relevant region
     * 
     */
    public HCIGeoRing getRing() {
        return this.ring;
    }

    /**
     * sBits is a plain string that is passed through as is; nothing here checks its content or
     * length.
     */
    public String getSBits() {
        return this.sBits;
    }

    public HCIHimMatchSingleJourneyFilter getSnglJnyFltr() {
        return this.snglJnyFltr;
    }

    /**
     * Suppress duplicates (optional, default: false)
     * 
     */
    public Boolean getUnique() {
        // Boolean wrapper: a setter can store null, so unboxing it may throw.
        return this.unique;
    }

    /**
     * Mandatory locations which must be passed (optional, default: none)
     * 
     */
    public List<HCILocation> getViaL() {
        return this.viaL;
    }

    public void setALoc(HCILocation value) {
        this.aLoc = value;
    }

    public void setAdjacentLocs(Boolean value) {
        this.adjacentLocs = value;
    }

    public void setAllVias(Boolean value) {
        this.allVias = value;
    }

    public void setBDailyTime(String value) {
        this.bDailyTime = value;
    }

    public void setBDate(String value) {
        this.bDate = value;
    }

    public void setBTime(String value) {
        this.bTime = value;
    }

    public void setBidirect(Boolean value) {
        this.bidirect = value;
    }

    public void setCombineMode(HCIHimMatchFilterGroupCombineMode value) {
        this.combineMode = value;
    }

    public void setDLoc(HCILocation value) {
        this.dLoc = value;
    }

    /**
     * A null stored here replaces the empty default, so getDirL can then return null.
     */
    public void setDirL(List<HCILocation> value) {
        this.dirL = value;
    }

    public void setEDate(String value) {
        this.eDate = value;
    }

    public void setETime(String value) {
        this.eTime = value;
    }

    public void setEDailyTime(String value) {
        this.eDailyTime = value;
    }

    public void setGeoDataL(List<HCIGeoData> value) {
        this.geoDataL = value;
    }

    public void setILoc(HCILocation value) {
        this.iLoc = value;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    public void setRealGraphMatchMode(HCIHimMatchRealGraphMatchMode value) {
        this.realGraphMatchMode = value;
    }

    public void setRing(HCIGeoRing value) {
        this.ring = value;
    }

    public void setSBits(String value) {
        this.sBits = value;
    }

    public void setSnglJnyFltr(HCIHimMatchSingleJourneyFilter value) {
        this.snglJnyFltr = value;
    }

    public void setUnique(Boolean value) {
        this.unique = value;
    }

    public void setViaL(List<HCILocation> value) {
        this.viaL = value;
    }

}
