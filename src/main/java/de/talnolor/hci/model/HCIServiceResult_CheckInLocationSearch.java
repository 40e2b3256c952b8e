/*
 * Mutable HCIServiceResult subclass pairing an HCICommon with a list of HCILocation entries and a
 * techMsgL string list, each reached through a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInLocationSearch extends HCIServiceResult {

    /**
     * common has no initializer and stays null until setCommon runs, while locL and techMsgL start
     * empty.
     */
    @Element
    private HCICommon common;

    @Element
    private List<HCILocation> locL = new ArrayList<>();

    @Element
    private List<String> techMsgL = new ArrayList<>();

    public HCICommon getCommon() {
        return common;
    }

    public List<HCILocation> getLocL() {
        return locL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setLocL(List<HCILocation> locL) {
        this.locL = locL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
