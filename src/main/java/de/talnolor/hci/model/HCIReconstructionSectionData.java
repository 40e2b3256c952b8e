package de.talnolor.hci.model;

import haf.Element;

/**
 * One checkin/checkout section of a journey to rebuild; every field is optional here and starts
 * null.
 */
public class HCIReconstructionSectionData {

    /**
     * actual arrival time
     */
    @Element
    private String aTimeR;

    /**
     * scheduled arrival time
     */
    @Element
    private String aTimeS;

    /**
     * the arrival location
     */
    @Element
    private HCILocation arrLoc;

    /**
     * actual departure time
     */
    @Element
    private String dTimeR;

    /**
     * scheduled departure time
     */
    @Element
    private String dTimeS;

    /**
     * the departure location
     */
    @Element
    private HCILocation depLoc;

    /**
     * e.g. 'EC'
     */
    @Element
    private String trainCategory;

    /**
     * e.g. 'EC 81'
     */
    @Element
    private String trainName;

    /**
     * e.g. '081'
     */
    @Element
    private String trainNumber;

    /**
     * 'JNY' or 'WALK'
     */
    @Element
    private HCIReconstructionSectionType type;

    /**
     * Get actual arrival time
     */
    public String getATimeR() {
        // The R suffix is actual and S scheduled time; both are raw strings with no format
        // checking.
        return aTimeR;
    }

    /**
     * Set actual arrival time
     */
    public void setATimeR(String aTimeR) {
        this.aTimeR = aTimeR;
    }

    /**
     * Get scheduled arrival time
     */
    public String getATimeS() {
        return aTimeS;
    }

    /**
     * Set scheduled arrival time
     */
    public void setATimeS(String aTimeS) {
        this.aTimeS = aTimeS;
    }

    /**
     * Get the arrival location
     */
    public HCILocation getArrLoc() {
        // Shared reference is stored and returned, so later edits to the location affect this
        // section.
        return arrLoc;
    }

    /**
     * Set the arrival location
     */
    public void setArrLoc(HCILocation arrLoc) {
        this.arrLoc = arrLoc;
    }

    /**
     * Get actual departure time
     */
    public String getDTimeR() {
        return dTimeR;
    }

    /**
     * Set actual departure time
     */
    public void setDTimeR(String dTimeR) {
        this.dTimeR = dTimeR;
    }

    /**
     * Get scheduled departure time
     */
    public String getDTimeS() {
        return dTimeS;
    }

    /**
     * Set scheduled departure time
     */
    public void setDTimeS(String dTimeS) {
        this.dTimeS = dTimeS;
    }

    /**
     * Get the departure location
     */
    public HCILocation getDepLoc() {
        return depLoc;
    }

    /**
     * Set the departure location
     */
    public void setDepLoc(HCILocation depLoc) {
        this.depLoc = depLoc;
    }

    /**
     * Get e.g. 'EC'
     */
    public String getTrainCategory() {
        // Category, name and number are separate strings, e.g. "EC", "EC 81" and "081"; nothing
        // keeps them consistent.
        return trainCategory;
    }

    /**
     * Set e.g. 'EC'
     */
    public void setTrainCategory(String trainCategory) {
        this.trainCategory = trainCategory;
    }

    /**
     * Get e.g. 'EC 81'
     */
    public String getTrainName() {
        return trainName;
    }

    /**
     * Set e.g. 'EC 81'
     */
    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    /**
     * Get e.g. '081'
     */
    public String getTrainNumber() {
        // Kept as a string so leading zeros such as in "081" survive.
        return trainNumber;
    }

    /**
     * Set e.g. '081'
     */
    public void setTrainNumber(String trainNumber) {
        this.trainNumber = trainNumber;
    }

    /**
     * Get 'JNY' or 'WALK'
     */
    public HCIReconstructionSectionType getType() {
        // Null until set, even though each section is expected to be a journey or a walk.
        return type;
    }

    /**
     * Set 'JNY' or 'WALK'
     */
    public void setType(HCIReconstructionSectionType type) {
        this.type = type;
    }

}
