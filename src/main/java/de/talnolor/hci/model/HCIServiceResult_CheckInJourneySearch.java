/*
 * Mutable HCIServiceResult subclass pairing an HCICommon with a list of HCIJourney entries and a
 * techMsgL string list, each reached through a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInJourneySearch extends HCIServiceResult {

    /**
     * common has no initializer and stays null until setCommon runs, while both lists start empty.
     */
    @Element
    private HCICommon common;

    @Element
    private List<HCIJourney> jnyL = new ArrayList<>();

    @Element
    private List<String> techMsgL = new ArrayList<>();

    public HCICommon getCommon() {
        return common;
    }

    public List<HCIJourney> getJnyL() {
        return jnyL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setJnyL(List<HCIJourney> jnyL) {
        this.jnyL = jnyL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
