/*
 * Holds one request's parameters as a mutable bean: a list of track points and a list of section
 * data, both empty at construction, an algorithm choice starting at AUTO and a calcMatchQuality
 * switch starting false. Setters store what they are given with no checks.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyTrackMatch extends HCIServiceRequest {

    @Element
    private List<HCIJourneyTrackPoint> jnyTrkPtL;
    @Element
    private List<HCIJourneyTrackSectionData> secDataL;
    @Element
    @DefaultValue("AUTO")
    private HCIJourneyTrackMatchAlgorithm algorithm = HCIJourneyTrackMatchAlgorithm.AUTO;
    @Element
    @DefaultValue("false")
    private Boolean calcMatchQuality = Boolean.FALSE;

    /**
     * Creates both lists so that the getters return empty lists rather than null.
     */
    public HCIServiceRequest_JourneyTrackMatch() {
        this.jnyTrkPtL = new ArrayList<>();
        this.secDataL = new ArrayList<>();
    }

    public HCIJourneyTrackMatchAlgorithm getAlgorithm() {
        return algorithm;
    }

    public Boolean getCalcMatchQuality() {
        return calcMatchQuality;
    }

    public List<HCIJourneyTrackPoint> getJnyTrkPtL() {
        return jnyTrkPtL;
    }

    public List<HCIJourneyTrackSectionData> getSecDataL() {
        return secDataL;
    }

    public void setAlgorithm(HCIJourneyTrackMatchAlgorithm value) {
        this.algorithm = value;
    }

    public void setCalcMatchQuality(Boolean value) {
        this.calcMatchQuality = value;
    }

    /**
     * Keeps the caller's list reference, so changes made through it afterwards are seen by
     * getJnyTrkPtL.
     */
    public void setJnyTrkPtL(List<HCIJourneyTrackPoint> value) {
        this.jnyTrkPtL = value;
    }

    public void setSecDataL(List<HCIJourneyTrackSectionData> value) {
        this.secDataL = value;
    }

}
