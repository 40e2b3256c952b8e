package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Matching a product to the current users trip
 */
public class HCIServiceRequest_MatchMe extends HCIServiceRequest {

    /**
     * A valid device identifier
     */
    public String getDevId() {
        // Not validated here; any string, including null, is stored.
        return devId;
    }

    /**
     * A valid device identifier
     */
    public void setDevId(String devId) {
        this.devId = devId;
    }

    @Element
    private String devId;

    /**
     * optional specification of direction, if known
     */
    public String getDir() {
        // Optional, so null means the direction is unknown.
        return dir;
    }

    /**
     * optional specification of direction, if known
     */
    public void setDir(String dir) {
        this.dir = dir;
    }

    @Element
    private String dir;

    /**
     * Product identifier to be matched
     */
    public String getJid() {
        return jid;
    }

    /**
     * Product identifier to be matched
     */
    public void setJid(String jid) {
        this.jid = jid;
    }

    @Element
    private String jid;

    /**
     * see JourneyFilter
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * see JourneyFilter
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    /**
     * Starts as an empty list, so callers can add filters without null checks until the setter
     * replaces it.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * specification of enter halt
     */
    public HCILocation getLocEntry() {
        return locEntry;
    }

    /**
     * specification of enter halt
     */
    public void setLocEntry(HCILocation locEntry) {
        this.locEntry = locEntry;
    }

    @Element
    private HCILocation locEntry;

    /**
     * specification of exit halt
     */
    public HCILocation getLocExit() {
        return locExit;
    }

    /**
     * specification of exit halt
     */
    public void setLocExit(HCILocation locExit) {
        this.locExit = locExit;
    }

    @Element
    private HCILocation locExit;

    /**
     * Non-null if user has started the search manually
     */
    public String getSearch() {
        return search;
    }

    /**
     * Non-null if user has started the search manually
     */
    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Per the comment, null versus non-null carries meaning, so use null rather than an empty
     * string for a search the user did not start.
     */
    @Element
    private String search;

    /**
     * Position updates (newest last)
     */
    public List<HCITracePoint> getTracePtL() {
        // The order of the list carries meaning: the newest point is last, so append updates to
        // the end.
        return tracePtL;
    }

    /**
     * Position updates (newest last)
     */
    public void setTracePtL(List<HCITracePoint> tracePtL) {
        this.tracePtL = tracePtL;
    }

    /**
     * Starts as an empty list; the setter can replace it with null.
     */
    @Element
    private List<HCITracePoint> tracePtL = new ArrayList<>();
}
