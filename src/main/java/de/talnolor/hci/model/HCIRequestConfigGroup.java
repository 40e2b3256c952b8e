/*
 * Holds one group of request options as mutable fields, each with a plain getter and setter that
 * do no checks and touch no other field, so calls can come in any order. Every field carries
 * @Element and the same pair of @Extensions tags. The fields that also carry @DefaultValue get an
 * initializer with the same value, so a new instance already holds false for each flag and -1 for
 * id before any setter runs. The two String fields have neither, and start as null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a boxed type, so each setter accepts null, and a null then replaces the initial
 * default.
 */
public class HCIRequestConfigGroup {

    /**
     * Boxed Boolean rather than boolean: after setDetails(null) the getter returns null, and code
     * that unboxes it, as in if (getDetails()), throws NullPointerException. The same holds for
     * every other flag here.
     */
    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean details = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean historical = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("-1")
    private Integer id = -1;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean realtime = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean realTrainname = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean reqJourneyDetails = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean reqJourneyMatch = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean reqStationBoard = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean show = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean showConst = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean showDist = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean showDowntime = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean showForeignTrains = false;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    private String trainDelays;

    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    @DefaultValue("false")
    private Boolean trainname = false;

    /**
     * Like trainDelays, null until its setter runs.
     */
    @Element
    @Extensions({
            "DBNETZZUGRADAR.1",
            "DBNETZZUGRADAR.2"
    })
    private String trainNameMode;

    public Boolean getDetails() {
        return details;
    }

    public Boolean getHistorical() {
        return historical;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object's filters.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Boolean getRealTrainname() {
        return realTrainname;
    }

    public Boolean getRealtime() {
        return realtime;
    }

    public Boolean getReqJourneyDetails() {
        return reqJourneyDetails;
    }

    public Boolean getReqJourneyMatch() {
        return reqJourneyMatch;
    }

    public Boolean getReqStationBoard() {
        return reqStationBoard;
    }

    public Boolean getShow() {
        return show;
    }

    public Boolean getShowConst() {
        return showConst;
    }

    public Boolean getShowDist() {
        return showDist;
    }

    public Boolean getShowDowntime() {
        return showDowntime;
    }

    public Boolean getShowForeignTrains() {
        return showForeignTrains;
    }

    public String getTrainDelays() {
        return trainDelays;
    }

    public String getTrainNameMode() {
        return trainNameMode;
    }

    public Boolean getTrainname() {
        return trainname;
    }

    public void setDetails(Boolean details) {
        this.details = details;
    }

    public void setHistorical(Boolean historical) {
        this.historical = historical;
    }

    /**
     * Accepts null, after which getId returns null instead of -1.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here. Passing null
     * replaces the empty default, and getJnyFltrL then returns null.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }

    public void setRealTrainname(Boolean realTrainname) {
        this.realTrainname = realTrainname;
    }

    public void setRealtime(Boolean realtime) {
        this.realtime = realtime;
    }

    public void setReqJourneyDetails(Boolean reqJourneyDetails) {
        this.reqJourneyDetails = reqJourneyDetails;
    }

    public void setReqJourneyMatch(Boolean reqJourneyMatch) {
        this.reqJourneyMatch = reqJourneyMatch;
    }

    public void setReqStationBoard(Boolean reqStationBoard) {
        this.reqStationBoard = reqStationBoard;
    }

    public void setShow(Boolean show) {
        this.show = show;
    }

    public void setShowConst(Boolean showConst) {
        this.showConst = showConst;
    }

    public void setShowDist(Boolean showDist) {
        this.showDist = showDist;
    }

    public void setShowDowntime(Boolean showDowntime) {
        this.showDowntime = showDowntime;
    }

    public void setShowForeignTrains(Boolean showForeignTrains) {
        this.showForeignTrains = showForeignTrains;
    }

    public void setTrainDelays(String trainDelays) {
        this.trainDelays = trainDelays;
    }

    public void setTrainNameMode(String trainNameMode) {
        this.trainNameMode = trainNameMode;
    }

    public void setTrainname(Boolean trainname) {
        this.trainname = trainname;
    }

}
