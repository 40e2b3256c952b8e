/*
 * Holds one request's parameters as a mutable bean in which every field carries the same
 * @Extensions tag: a journey filter list, an input reference, a train position mode, and an
 * interval size and step. Only trainPosMode has a declared default, CALC_ONLY, so input and both
 * interval fields are null until set.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyStructGraphPos extends HCIServiceRequest {

    @Element
    @Extensions("SMARTVMS.1")
    private List<HCIJourneyFilter> jnyFltrL;
    @Element
    @Extensions("SMARTVMS.1")
    private HCIStructGraphInputReference input;
    @Element
    @Extensions("SMARTVMS.1")
    @DefaultValue("CALC_ONLY")
    private HCIJourneyTrainPosMode trainPosMode = HCIJourneyTrainPosMode.CALC_ONLY;
    /**
     * No relation between intervalSize and intervalStep is checked; either may be null, zero or
     * negative.
     */
    @Element
    @Extensions("SMARTVMS.1")
    private Integer intervalSize;
    @Element
    @Extensions("SMARTVMS.1")
    private Integer intervalStep;

    /**
     * Fills the list so that getJnyFltrL returns an empty list, not null, on a new instance.
     */
    public HCIServiceRequest_JourneyStructGraphPos() {
        this.jnyFltrL = new ArrayList<>();
    }

    public HCIStructGraphInputReference getInput() {
        return input;
    }

    public Integer getIntervalSize() {
        return intervalSize;
    }

    public Integer getIntervalStep() {
        return intervalStep;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public HCIJourneyTrainPosMode getTrainPosMode() {
        return trainPosMode;
    }

    public void setInput(HCIStructGraphInputReference value) {
        this.input = value;
    }

    public void setIntervalSize(Integer value) {
        this.intervalSize = value;
    }

    public void setIntervalStep(Integer value) {
        this.intervalStep = value;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    /**
     * Accepts null, replacing the CALC_ONLY start value.
     */
    public void setTrainPosMode(HCIJourneyTrainPosMode value) {
        this.trainPosMode = value;
    }

}
