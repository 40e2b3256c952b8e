package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * The location list starts empty; common stays null until it is mapped or set.
 */
public class HCIServiceResult_CheckInLocationSearch extends HCIServiceResult {

    @bl0
    private HCICommon common;

    @bl0
    private List<HCILocation> locL = new ArrayList<>();

    @bl0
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
