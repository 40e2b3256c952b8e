/*
 * Holds the parameters of one request as a mutable bean whose @Element fields are read and written
 * only through plain getters and setters, with no checks or derived values. The fields form two
 * mirrored groups, the a-prefixed and the d-prefixed index, location, date and time, plus jid,
 * date, name, seven Boolean switches and a train position mode. Every field that carries
 * @DefaultValue also starts at that same value in Java, from its initializer or from the
 * constructor, so a new instance already matches what the annotations declare.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIServiceRequest_JourneyDetails extends HCIServiceRequest {

    /**
     * No initializer here; the constructor sets -1 to match the annotation text, so the field is
     * non-null on a new instance but becomes null after setAIdx(null).
     */
    @Element
    @DefaultValue("-1")
    private Integer aIdx;
    @Element
    private HCILocation aLoc;
    @Element
    private String aDate;
    @Element
    private String aTime;
    /**
     * Like aIdx, this gets its -1 from the constructor rather than from an initializer.
     */
    @Element
    @DefaultValue("-1")
    private Integer dIdx;
    @Element
    private HCILocation dLoc;
    @Element
    private String dDate;
    @Element
    private String dTime;
    @Element
    private String jid;
    /**
     * The switches are boxed, so each starts at its annotated value but a setter can store null,
     * which the getter then returns unchanged.
     */
    @Element
    @DefaultValue("false")
    private Boolean getAltCoordinates = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean getAnnotations = Boolean.FALSE;
    /**
     * getPasslist and getPolyline are the only two switches that start true; the other five start
     * false.
     */
    @Element
    @DefaultValue("true")
    private Boolean getPasslist = Boolean.TRUE;
    @Element
    @DefaultValue("true")
    private Boolean getPolyline = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean getTrainComposition = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean polySplitting = Boolean.FALSE;
    /**
     * The annotation holds the constant's name as plain text, so renaming the constant leaves this
     * text unchanged unless it is edited too.
     */
    @Element
    @DefaultValue("CALC")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC;
    @Element
    private String date;
    @Element
    private String name;

    /**
     * Sets only the two index fields; all other defaults come from field initializers.
     */
    public HCIServiceRequest_JourneyDetails() {
        aIdx = -1;
        dIdx = -1;
    }

    public String getADate() {
        return aDate;
    }

    public Integer getAIdx() {
        return aIdx;
    }

    public HCILocation getALoc() {
        return aLoc;
    }

    public String getATime() {
        return aTime;
    }

    public String getDDate() {
        return dDate;
    }

    public Integer getDIdx() {
        return dIdx;
    }

    public HCILocation getDLoc() {
        return dLoc;
    }

    public String getDTime() {
        return dTime;
    }

    public String getDate() {
        return date;
    }

    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    public String getJid() {
        return jid;
    }

    public String getName() {
        return name;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public void setADate(String value) {
        this.aDate = value;
    }

    /**
     * Accepts any Integer, including null or values below -1; nothing checks the range.
     */
    public void setAIdx(Integer value) {
        this.aIdx = value;
    }

    public void setALoc(HCILocation value) {
        this.aLoc = value;
    }

    public void setATime(String value) {
        this.aTime = value;
    }

    public void setDDate(String value) {
        this.dDate = value;
    }

    public void setDIdx(Integer value) {
        this.dIdx = value;
    }

    public void setDLoc(HCILocation value) {
        this.dLoc = value;
    }

    public void setDTime(String value) {
        this.dTime = value;
    }

    public void setDate(String value) {
        this.date = value;
    }

    public void setGetAltCoordinates(Boolean value) {
        this.getAltCoordinates = value;
    }

    public void setGetAnnotations(Boolean value) {
        this.getAnnotations = value;
    }

    public void setGetPasslist(Boolean value) {
        this.getPasslist = value;
    }

    public void setGetPolyline(Boolean value) {
        this.getPolyline = value;
    }

    public void setGetSimpleTrainComposition(Boolean value) {
        this.getSimpleTrainComposition = value;
    }

    public void setGetTrainComposition(Boolean value) {
        this.getTrainComposition = value;
    }

    public void setJid(String value) {
        this.jid = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPolySplitting(Boolean value) {
        this.polySplitting = value;
    }

    public void setTrainPosMode(HCIJourneyTrainPosMode value) {
        this.trainPosMode = value;
    }

}
