/*
 * Holds one request's parameters as a mutable bean: a date, a journey filter list that starts
 * empty, and two Boolean switches, getProductStartEndInfo starting true and getPasslist starting
 * false, as their @DefaultValue annotations state.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyGraph extends HCIServiceRequest {

    @Element
    @DefaultValue("true")
    private Boolean getProductStartEndInfo = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getPasslist = Boolean.FALSE;
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    @Element
    private String date;

    /**
     * Only the filter list needs the constructor; date stays null until set.
     */
    public HCIServiceRequest_JourneyGraph() {
        this.jnyFltrL = new ArrayList<>();
    }

    public String getDate() {
        return date;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetProductStartEndInfo() {
        return getProductStartEndInfo;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public void setGetPasslist(Boolean value) {
        this.getPasslist = value;
    }

    public void setGetProductStartEndInfo(Boolean value) {
        this.getProductStartEndInfo = value;
    }

    /**
     * Keeps the caller's list itself, so getJnyFltrL then returns that same object.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

}
