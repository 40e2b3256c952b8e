/*
 * Mutable holder pairing a numInfo string with a list of HCIMatchLocation entries, both marked
 * with @Element.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchSingleJourneyFilter {

    @Element
    private String numInfo;
    /**
     * Starts empty. getMatchLocL returns this list itself, so callers can add entries directly,
     * and setMatchLocL swaps in the caller's reference.
     */
    @Element
    private List<HCIMatchLocation> matchLocL = new ArrayList<>();

    public List<HCIMatchLocation> getMatchLocL() {
        return matchLocL;
    }

    public String getNumInfo() {
        return numInfo;
    }

    public void setMatchLocL(List<HCIMatchLocation> matchLocL) {
        this.matchLocL = matchLocL;
    }

    public void setNumInfo(String numInfo) {
        this.numInfo = numInfo;
    }

}
