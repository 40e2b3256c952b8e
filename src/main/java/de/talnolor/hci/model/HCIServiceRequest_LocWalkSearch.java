package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Query for departure or arrival walk at a location.
 */
public class HCIServiceRequest_LocWalkSearch extends HCIServiceRequest {

    /**
     * see JourneyFilter
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();

    /**
     * Starts as an empty list, not null, unless it is replaced through the setter.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    /**
     * Passing null drops the initial empty list.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }
}
