package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field here is a plain holder; only mode and gisProfL start non-null.
 */
public class HCIServiceRequest_LocPreselection extends HCIServiceRequest {

    /**
     * date for the request
     */
    public String getDate() {
        return date;
    }

    /**
     * date for the request
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Free-form string with no format check in this class.
     */
    @Element
    private String date;

    /**
     * list of GIS profiles
     */
    public List<HCIGisProfile> getGisProfL() {
        return gisProfL;
    }

    /**
     * list of GIS profiles
     */
    public void setGisProfL(List<HCIGisProfile> gisProfL) {
        // Replaces the list wholesale, and passing null drops the empty list the field starts
        // with.
        this.gisProfL = gisProfL;
    }

    @Element
    private List<HCIGisProfile> gisProfL = new ArrayList<>();

    /**
     * controls the routing mechanism, exact or estimated
     */
    public HCILocPreselectionRoutingMode getMode() {
        return mode;
    }

    /**
     * controls the routing mechanism, exact or estimated
     */
    public void setMode(HCILocPreselectionRoutingMode mode) {
        this.mode = mode;
    }

    /**
     * Starts as ESTIMATE to match the declared default, so exact routing has to be asked for.
     */
    @Element
    @DefaultValue("ESTIMATE")
    private HCILocPreselectionRoutingMode mode = HCILocPreselectionRoutingMode.ESTIMATE;

    /**
     * reference location for time based search
     */
    public HCILocation getRefLoc() {
        return refLoc;
    }

    /**
     * reference location for time based search
     */
    public void setRefLoc(HCILocation refLoc) {
        this.refLoc = refLoc;
    }

    @Element
    private HCILocation refLoc;

    /**
     * selects the search algorithm, by distance or isochronic time
     */
    public HCILocPreselectionStrategy getStrategy() {
        return strategy;
    }

    /**
     * selects the search algorithm, by distance or isochronic time
     */
    public void setStrategy(HCILocPreselectionStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * No default, so it stays null until set.
     */
    @Element
    private HCILocPreselectionStrategy strategy;

    /**
     * time for the request
     */
    public String getTime() {
        return time;
    }

    /**
     * time for the request
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Element
    private String time;
}
