/*
 * A plain data holder of annotated fields: a data string, a hysteresis setting, service days, a
 * regExtId and three lists of journey filters, monitor flags and station pairs. Each field has a
 * getter and a setter, with no validation or logic. The getters hand back the stored objects
 * themselves, so changes to a returned list show up in this object.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrStatistics {

    @Element
    private String data;
    @Element
    private HCISubscrHysteresisCon hysteresis;
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    @Element
    private List<HCISubscrMonitorFlags> monitorFlags;
    @Element
    @DefaultValue("0")
    private Integer regExtId;
    @Element
    private HCISubscrDays serviceDays;
    @Element
    private List<HCISubscrStationPair> stPairL;

    public HCISubscrStatistics() {
        this.jnyFltrL = new ArrayList<HCIJourneyFilter>();
        this.monitorFlags = new ArrayList<HCISubscrMonitorFlags>();
        this.stPairL = new ArrayList<HCISubscrStationPair>();
        this.regExtId = 0;
    }

    public String getData() {
        return data;
    }

    public HCISubscrHysteresisCon getHysteresis() {
        return hysteresis;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        return monitorFlags;
    }

    public Integer getRegExtId() {
        return regExtId;
    }

    public HCISubscrDays getServiceDays() {
        return serviceDays;
    }

    public List<HCISubscrStationPair> getStPairL() {
        return stPairL;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHysteresis(HCISubscrHysteresisCon hysteresis) {
        this.hysteresis = hysteresis;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> monitorFlags) {
        this.monitorFlags = monitorFlags;
    }

    public void setRegExtId(Integer regExtId) {
        this.regExtId = regExtId;
    }

    public void setServiceDays(HCISubscrDays serviceDays) {
        this.serviceDays = serviceDays;
    }

    /**
     * Stores the given list reference as is; passing null replaces the empty default, after which
     * getStPairL() returns null.
     */
    public void setStPairL(List<HCISubscrStationPair> stPairL) {
        this.stPairL = stPairL;
    }

}
