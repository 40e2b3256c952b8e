/*
 * Holds a group of connection-related values: two attribute strings, service days, hysteresis
 * data, lists of connection info and monitor flags, the data and ctxRecon strings, and
 * notification options. Every getter and setter reads or assigns one field directly with no
 * validation or copying. Callers therefore share the list objects and must keep any consistency
 * between fields themselves.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrCon {

    @Element
    private String negativeAttributes;
    @Element
    private String positiveAttributes;
    @Element
    private HCISubscrDays serviceDays;
    @Element
    private HCISubscrHysteresisCon hysteresis;
    /**
     * Both lists start as empty ArrayLists, so their getters never return null on a fresh instance
     * until a setter assigns null.
     */
    @Element
    private List<HCISubscrConSecInfo> connectionInfo = new ArrayList<HCISubscrConSecInfo>();
    @Element
    private List<HCISubscrMonitorFlags> monitorFlags = new ArrayList<HCISubscrMonitorFlags>();
    @Element
    private String data;
    @Element
    private String ctxRecon;
    @Element
    @Extensions("HCSS.1.10")
    @DefaultValue("10")
    private Integer notifyArrivalPreviewTime = 10;
    @Element
    @Extensions("HCSS.1.10")
    @DefaultValue("false")
    private Boolean notifyArrival = false;
    @Element
    @Extensions("HCSS.1.10")
    @DefaultValue("false")
    private Boolean notifyDeparture = false;
    @Element
    @DefaultValue("false")
    private Boolean withIStops = false;

    /**
     * Returns the stored list itself, so adding an entry through it changes this object directly.
     */
    public List<HCISubscrConSecInfo> getConnectionInfo() {
        return this.connectionInfo;
    }

    public String getCtxRecon() {
        return this.ctxRecon;
    }

    public String getData() {
        return this.data;
    }

    public HCISubscrHysteresisCon getHysteresis() {
        return this.hysteresis;
    }

    public List<HCISubscrMonitorFlags> getMonitorFlags() {
        return this.monitorFlags;
    }

    public String getNegativeAttributes() {
        return this.negativeAttributes;
    }

    public Boolean getNotifyArrival() {
        return this.notifyArrival;
    }

    public Integer getNotifyArrivalPreviewTime() {
        return this.notifyArrivalPreviewTime;
    }

    public Boolean getNotifyDeparture() {
        return this.notifyDeparture;
    }

    public String getPositiveAttributes() {
        return this.positiveAttributes;
    }

    public HCISubscrDays getServiceDays() {
        return this.serviceDays;
    }

    public Boolean getWithIStops() {
        return this.withIStops;
    }

    /**
     * Replaces the list reference outright, and passing null makes getConnectionInfo return null
     * afterwards.
     */
    public void setConnectionInfo(List<HCISubscrConSecInfo> value) {
        this.connectionInfo = value;
    }

    public void setCtxRecon(String value) {
        this.ctxRecon = value;
    }

    public void setData(String value) {
        this.data = value;
    }

    public void setHysteresis(HCISubscrHysteresisCon value) {
        this.hysteresis = value;
    }

    public void setMonitorFlags(List<HCISubscrMonitorFlags> value) {
        this.monitorFlags = value;
    }

    public void setNegativeAttributes(String value) {
        this.negativeAttributes = value;
    }

    public void setNotifyArrival(Boolean value) {
        this.notifyArrival = value;
    }

    /**
     * Takes a boxed Integer, so null is accepted and stored, and nothing checks the value against
     * the default of 10 or any range.
     */
    public void setNotifyArrivalPreviewTime(Integer value) {
        this.notifyArrivalPreviewTime = value;
    }

    public void setNotifyDeparture(Boolean value) {
        this.notifyDeparture = value;
    }

    public void setPositiveAttributes(String value) {
        this.positiveAttributes = value;
    }

    public void setServiceDays(HCISubscrDays value) {
        this.serviceDays = value;
    }

    public void setWithIStops(Boolean value) {
        this.withIStops = value;
    }

}
