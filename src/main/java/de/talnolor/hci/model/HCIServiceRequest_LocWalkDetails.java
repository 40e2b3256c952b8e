package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Query for search details for a departure or arrival walk at a location
 */
public class HCIServiceRequest_LocWalkDetails extends HCIServiceRequest {

    /**
     * see JourneyFilter
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        // Returns the live list; changes to it go into the request.
        return jnyFltrL;
    }

    /**
     * see JourneyFilter
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * Location specification
     */
    public HCILocation getLoc() {
        return loc;
    }

    /**
     * Location specification
     */
    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    /**
     * Declared after its accessors; it stays null until setLoc is called.
     */
    @Element
    private HCILocation loc;
}
