/*
 * Mutable HCIServiceResult subclass pairing an HCICommon with a list of HCIConnection entries and
 * a techMsgL string list, each reached through a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_CheckInTripSearch extends HCIServiceResult {

    /**
     * common has no initializer and stays null until setCommon runs, while conL and techMsgL start
     * empty.
     */
    @Element
    private HCICommon common;

    @Element
    private List<HCIConnection> conL = new ArrayList<>();

    @Element
    private List<String> techMsgL = new ArrayList<>();

    public HCICommon getCommon() {
        return common;
    }

    public List<HCIConnection> getConL() {
        return conL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setConL(List<HCIConnection> conL) {
        this.conL = conL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
