package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * matchLocL starts as an empty list, so it is iterable when unset. numInfo stays null until set.
 */
public class HCIHimMatchSingleJourneyFilter {

    @bl0
    private String numInfo;
    @bl0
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
