/*
 * Mutable HCIServiceResult subclass that also implements HCIServiceResult_EventSearch. It holds an
 * HCICommon, a list of HCIEventLocation entries and a techMsgL string list behind plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_EventLocGeoPos extends HCIServiceResult implements HCIServiceResult_EventSearch {

    @Element
    private HCICommon common;

    @Element
    private List<HCIEventLocation> evtLocL = new ArrayList<>();

    @Element
    private List<String> techMsgL = new ArrayList<>();

    /**
     * getCommon and getEvtLocL are overrides of a supertype method, so code typed against that
     * supertype reads these same fields. common is null until set, and evtLocL starts empty.
     */
    @Override
    public HCICommon getCommon() {
        return common;
    }

    @Override
    public List<HCIEventLocation> getEvtLocL() {
        return evtLocL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setCommon(HCICommon common) {
        this.common = common;
    }

    public void setEvtLocL(List<HCIEventLocation> evtLocL) {
        this.evtLocL = evtLocL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
