/*
 * Holds the parameters of a line-match request as a plain bean: every field is marked Element, the
 * three Boolean flags start FALSE to match their DefaultValue text, and setters replace fields
 * without checks.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_LineMatch extends HCIServiceRequest {
    /**
     * Preset FALSE so a new request already equals its DefaultValue "false"; a null from the
     * setter breaks that match.
     */
    @Element
    @DefaultValue("false")
    private Boolean addMainLines = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean addSubLines = Boolean.FALSE;
    /**
     * No preset value, so this stays null until setInput is called.
     */
    @Element
    private String input;
    /**
     * Starts as an empty list, so callers can add filters through getJnyFltrL without calling the
     * setter.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    @DefaultValue("false")
    private Boolean onlyMainLines = Boolean.FALSE;


    /**
     * @return The addMainLines
     */
    public Boolean getAddMainLines() {
        return addMainLines;
    }


    /**
     * @return The addSubLines
     */
    public Boolean getAddSubLines() {
        return addSubLines;
    }


    /**
     * @return The input
     */
    public String getInput() {
        return input;
    }


    /**
     * @return The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }


    /**
     * @return The onlyMainLines
     */
    public Boolean getOnlyMainLines() {
        return onlyMainLines;
    }


    /**
     * @param addMainLines The addMainLines
     */
    public void setAddMainLines(Boolean addMainLines) {
        this.addMainLines = addMainLines;
    }


    /**
     * @param addSubLines The addSubLines
     */
    public void setAddSubLines(Boolean addSubLines) {
        this.addSubLines = addSubLines;
    }


    /**
     * @param input The input
     */
    public void setInput(String input) {
        this.input = input;
    }


    /**
     * @param jnyFltrL The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        // Stores the given reference as is, so a null here reaches later getJnyFltrL callers.
        this.jnyFltrL = jnyFltrL;
    }


    /**
     * @param onlyMainLines The onlyMainLines
     */
    public void setOnlyMainLines(Boolean onlyMainLines) {
        // Changes only this flag; addMainLines and addSubLines keep their values.
        this.onlyMainLines = onlyMainLines;
    }

}
