package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Route references to provide to HIMMatch
 * 
 * 
 */
public class HCIHimMatchAffectedRoute
{

    /**
     * Ordered list of direction stop references to examine
     * 
     */
    @Element
    private List<HCIHimMatchAffectedRouteDirection> dirL;
    /**
     * Ordered list of passing stops
     * 
     */
    @Element
    private List<HCIJourneyStop> passL;

    /**
     * Both lists start empty; order matters in both, so append in route order.
     */
    public HCIHimMatchAffectedRoute() {
        this.dirL = new ArrayList<HCIHimMatchAffectedRouteDirection>();
        this.passL = new ArrayList<HCIJourneyStop>();
    }

    /**
     * Ordered list of direction stop references to examine
     * 
     */
    public List<HCIHimMatchAffectedRouteDirection> getDirL() {
        return this.dirL;
    }

    /**
     * Ordered list of passing stops
     * 
     */
    public List<HCIJourneyStop> getPassL() {
        // Returns the live list; reordering it changes the stop sequence this route describes.
        return this.passL;
    }

    public void setDirL(List<HCIHimMatchAffectedRouteDirection> value) {
        this.dirL = value;
    }

    public void setPassL(List<HCIJourneyStop> value) {
        this.passL = value;
    }

}
