/*
 * Holds one request's parameters as a mutable bean: a journey filter list, lookup values such as
 * input, extId and tripId, a single date and time plus B and E date and time fields, a result cap,
 * six Boolean switches and a combine mode. Getters and setters only pass references through, with
 * no checks between fields, so for example date and dateB can both be set. Every @DefaultValue
 * field starts at that value through its initializer; only jnyFltrL is set in the constructor.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyMatch extends HCIServiceRequest {

    /**
     * Starts as an empty ArrayList, so it is never null on a new instance.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    /**
     * onlyCR, onlyRT and onlyTN are independent fields; nothing stops more than one being true.
     */
    @Element
    @DefaultValue("false")
    private Boolean onlyCR = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean onlyRT = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean onlyTN = Boolean.FALSE;
    @Element
    @Extensions("DYNAMO.1")
    @DefaultValue("false")
    private Boolean getLineXml = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean clustering = Boolean.FALSE;
    /**
     * No default is declared, so this is null until setMaxJourneys is called; unboxing it to int
     * before then throws NullPointerException.
     */
    @Element
    private Integer maxJourneys;
    /**
     * matchLine and useAeqi are the two switches that start true.
     */
    @Element
    @DefaultValue("true")
    private Boolean matchLine = Boolean.TRUE;
    @Element
    @DefaultValue("true")
    private Boolean useAeqi = Boolean.TRUE;
    /**
     * Starts at the NONE constant, whose name the annotation repeats as text.
     */
    @Element
    @DefaultValue("NONE")
    private HCIJourneyMatchCombineMode combineMode = HCIJourneyMatchCombineMode.NONE;
    @Element
    private String extId;
    @Element
    private String tripId;
    @Element
    private String date;
    /**
     * dateB, dateE, timeB and timeE are plain strings; no format, and no order between B and E, is
     * checked here.
     */
    @Element
    private String dateB;
    @Element
    private String dateE;
    @Element
    @Extensions("DYNAMO.1")
    private String directions;
    @Element
    private String input;
    @Element
    private String time;
    @Element
    private String timeB;
    @Element
    private String timeE;

    /**
     * Only the list needs the constructor, since the other defaults come from initializers.
     */
    public HCIServiceRequest_JourneyMatch() {
        this.jnyFltrL = new ArrayList<>();
    }

    public Boolean getClustering() {
        return clustering;
    }

    public HCIJourneyMatchCombineMode getCombineMode() {
        return combineMode;
    }

    public String getDate() {
        return date;
    }

    public String getDateB() {
        return dateB;
    }

    public String getDateE() {
        return dateE;
    }

    public String getDirections() {
        return directions;
    }

    public String getExtId() {
        return extId;
    }

    public Boolean getGetLineXml() {
        return getLineXml;
    }

    public String getInput() {
        return input;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public Boolean getMatchLine() {
        return matchLine;
    }

    public Integer getMaxJourneys() {
        return maxJourneys;
    }

    public Boolean getOnlyCR() {
        return onlyCR;
    }

    public Boolean getOnlyRT() {
        return onlyRT;
    }

    public Boolean getOnlyTN() {
        return onlyTN;
    }

    public String getTime() {
        return time;
    }

    public String getTimeB() {
        return timeB;
    }

    public String getTimeE() {
        return timeE;
    }

    public String getTripId() {
        return tripId;
    }

    public Boolean getUseAeqi() {
        return useAeqi;
    }

    public void setClustering(Boolean value) {
        this.clustering = value;
    }

    public void setCombineMode(HCIJourneyMatchCombineMode value) {
        this.combineMode = value;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public void setDateB(String value) {
        this.dateB = value;
    }

    public void setDateE(String value) {
        this.dateE = value;
    }

    public void setDirections(String value) {
        this.directions = value;
    }

    public void setExtId(String value) {
        this.extId = value;
    }

    public void setGetLineXml(Boolean value) {
        this.getLineXml = value;
    }

    public void setInput(String value) {
        this.input = value;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    public void setMatchLine(Boolean value) {
        this.matchLine = value;
    }

    /**
     * Any Integer is stored, including zero, negatives or null.
     */
    public void setMaxJourneys(Integer value) {
        this.maxJourneys = value;
    }

    public void setOnlyCR(Boolean value) {
        this.onlyCR = value;
    }

    public void setOnlyRT(Boolean value) {
        this.onlyRT = value;
    }

    public void setOnlyTN(Boolean value) {
        this.onlyTN = value;
    }

    public void setTime(String value) {
        this.time = value;
    }

    public void setTimeB(String value) {
        this.timeB = value;
    }

    public void setTimeE(String value) {
        this.timeE = value;
    }

    public void setTripId(String value) {
        this.tripId = value;
    }

    public void setUseAeqi(Boolean value) {
        this.useAeqi = value;
    }

}
