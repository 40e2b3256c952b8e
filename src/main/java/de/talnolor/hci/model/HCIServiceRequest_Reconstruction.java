/*
 * Holds the parameters of a reconstruction request as plain mutable fields, each marked with
 * Element and read and written through getter and setter pairs that only return or assign the
 * field. The three lists start empty, the Boolean and Integer fields start at fixed values, and
 * the remaining String and object fields start as null. No method checks or copies its input, so
 * whatever a caller stores, null included, is exactly what the matching getter later returns.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for a reconstruction call. Fields start with the value named in their DefaultValue
 * annotation, so a fresh instance already carries those defaults without any setter being called.
 */
public class HCIServiceRequest_Reconstruction extends HCIServiceRequest {
    /**
     * Starts as an empty ArrayList, so getJnyFltrL returns a list that callers can add
     * HCIJourneyFilter entries to without first calling the setter.
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<>();
    /**
     * outReconL and retReconL have the same element type but are separate lists; each starts empty
     * and is filled independently of the other.
     */
    @Element
    private List<HCIReconstruction> outReconL = new ArrayList<>();
    @Element
    private List<HCIReconstruction> retReconL = new ArrayList<>();
    /**
     * This Extensions tag list is identical to the ones on bfAndroidStart, bfIOSEnd, bfIOSStart,
     * cMZE and cTFS.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfAndroidEnd;
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfAndroidStart;
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfIOSEnd;
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String bfIOSStart;
    /**
     * Has no initializer, so it stays null until setProgram is called; the same holds for
     * reconSettings, rmvDistributionChannel, ecoParams, storageId, trfReq and the four bf String
     * fields.
     */
    @Element
    private String program;
    @Element
    private HCIReconstructionSettings reconSettings;
    /**
     * Carries its own two-tag Extensions list, not the longer list shared by the bf fields, cMZE
     * and cTFS.
     */
    @Element
    @Extensions({"RMV.10", "RMV.11"})
    private String rmvDistributionChannel;
    @Element
    private HCIEcoParams ecoParams;
    @Element
    private String storageId;
    @Element
    private HCITariffRequest trfReq;
    /**
     * The DefaultValue string and the initializer are separate values, and the initializer is what
     * a new instance actually holds, so changing one does not change the other. The brace-less
     * annotation form here means the same as the braced single-element form used on the other
     * fields.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("720")
    private Integer cMZE = 720;
    /**
     * Follows the same pattern as cMZE: the annotation and the initializer both give 0 and have to
     * be kept equal by hand.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue({"0"})
    private Integer cTFS = 0;
    /**
     * Declared as a boxed Boolean, so a setter can store null; a caller that unboxes the result,
     * as in if (req.getGetAltCoordinates()), then throws NullPointerException.
     */
    @Element
    @DefaultValue({"false"})
    private Boolean getAltCoordinates = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getAnnotations = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getEco = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getEcoCmp = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getIST = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getJourneyBounds = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getLastPass = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getPasslist = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getPolyline = false;
    /**
     * This is the only Boolean field in the class that also carries an Extensions annotation.
     */
    @Element
    @Extensions({"DYNAMO.1"})
    @DefaultValue({"false"})
    private Boolean getRouteXml = false;
    @Element
    @DefaultValue({"false"})
    private Boolean getSimpleTrainComposition = false;
    /**
     * getTariff and getTrafficMsg are the only Boolean fields that start true; every other Boolean
     * field starts false.
     */
    @Element
    @DefaultValue({"true"})
    private Boolean getTariff = true;
    @Element
    @DefaultValue({"true"})
    private Boolean getTrafficMsg = true;
    @Element
    @DefaultValue({"false"})
    private Boolean getTrainComposition = false;
    @Element
    @DefaultValue({"false"})
    private Boolean polySplitting = false;

    public String getBfAndroidEnd() {
        return bfAndroidEnd;
    }

    public String getBfAndroidStart() {
        return bfAndroidStart;
    }

    public String getBfIOSEnd() {
        return bfIOSEnd;
    }

    public String getBfIOSStart() {
        return bfIOSStart;
    }

    /**
     * Returns the Integer as stored; it is null only after setCMZE(null), because the field starts
     * at 720.
     */
    public Integer getCMZE() {
        return cMZE;
    }

    public Integer getCTFS() {
        return cTFS;
    }

    public HCIEcoParams getEcoParams() {
        return ecoParams;
    }

    /**
     * The doubled prefix comes from adding get to a field already named getAltCoordinates; every
     * getGet accessor below follows the same rule.
     */
    public Boolean getGetAltCoordinates() {
        return getAltCoordinates;
    }

    public Boolean getGetAnnotations() {
        return getAnnotations;
    }

    public Boolean getGetEco() {
        return getEco;
    }

    public Boolean getGetEcoCmp() {
        return getEcoCmp;
    }

    public Boolean getGetIST() {
        return getIST;
    }

    public Boolean getGetJourneyBounds() {
        return getJourneyBounds;
    }

    public Boolean getGetLastPass() {
        return getLastPass;
    }

    public Boolean getGetPasslist() {
        return getPasslist;
    }

    public Boolean getGetPolyline() {
        return getPolyline;
    }

    public Boolean getGetRouteXml() {
        return getRouteXml;
    }

    public Boolean getGetSimpleTrainComposition() {
        return getSimpleTrainComposition;
    }

    /**
     * Returns true on a fresh instance, unlike most Boolean getters here, which return false until
     * their setter is called.
     */
    public Boolean getGetTariff() {
        return getTariff;
    }

    public Boolean getGetTrafficMsg() {
        return getTrafficMsg;
    }

    public Boolean getGetTrainComposition() {
        return getTrainComposition;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this request directly;
     * getOutReconL and getRetReconL behave the same way.
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public List<HCIReconstruction> getOutReconL() {
        return outReconL;
    }

    public Boolean getPolySplitting() {
        return polySplitting;
    }

    /**
     * Returns null unless setProgram has stored a value.
     */
    public String getProgram() {
        return program;
    }

    public HCIReconstructionSettings getReconSettings() {
        return reconSettings;
    }

    public List<HCIReconstruction> getRetReconL() {
        return retReconL;
    }

    public String getRmvDistributionChannel() {
        return rmvDistributionChannel;
    }

    public String getStorageId() {
        return storageId;
    }

    public HCITariffRequest getTrfReq() {
        return trfReq;
    }

    public void setBfAndroidEnd(String value) {
        this.bfAndroidEnd = value;
    }

    public void setBfAndroidStart(String value) {
        this.bfAndroidStart = value;
    }

    public void setBfIOSEnd(String value) {
        this.bfIOSEnd = value;
    }

    public void setBfIOSStart(String value) {
        this.bfIOSStart = value;
    }

    /**
     * Accepts null and any int value, negatives included; no range check runs here or at
     * serialization inside this class.
     */
    public void setCMZE(Integer value) {
        this.cMZE = value;
    }

    public void setCTFS(Integer value) {
        this.cTFS = value;
    }

    public void setEcoParams(HCIEcoParams value) {
        this.ecoParams = value;
    }

    /**
     * Stores the value as given, so passing null replaces the false default with null rather than
     * restoring false.
     */
    public void setGetAltCoordinates(Boolean value) {
        this.getAltCoordinates = value;
    }

    public void setGetAnnotations(Boolean value) {
        this.getAnnotations = value;
    }

    public void setGetEco(Boolean value) {
        this.getEco = value;
    }

    public void setGetEcoCmp(Boolean value) {
        this.getEcoCmp = value;
    }

    public void setGetIST(Boolean value) {
        this.getIST = value;
    }

    public void setGetJourneyBounds(Boolean value) {
        this.getJourneyBounds = value;
    }

    public void setGetLastPass(Boolean value) {
        this.getLastPass = value;
    }

    public void setGetPasslist(Boolean value) {
        this.getPasslist = value;
    }

    public void setGetPolyline(Boolean value) {
        this.getPolyline = value;
    }

    public void setGetRouteXml(Boolean value) {
        this.getRouteXml = value;
    }

    public void setGetSimpleTrainComposition(Boolean value) {
        this.getSimpleTrainComposition = value;
    }

    /**
     * Passing false here is the only way to turn off the tariff switch, since it starts true.
     */
    public void setGetTariff(Boolean value) {
        this.getTariff = value;
    }

    public void setGetTrafficMsg(Boolean value) {
        this.getTrafficMsg = value;
    }

    public void setGetTrainComposition(Boolean value) {
        this.getTrainComposition = value;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes the caller makes
     * to that list show up here; passing null makes getJnyFltrL return null instead of an empty
     * list.
     */
    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    /**
     * Same reference-keeping rule as setJnyFltrL; outReconL and retReconL can even end up sharing
     * one list object if the same list is passed to both setters.
     */
    public void setOutReconL(List<HCIReconstruction> value) {
        this.outReconL = value;
    }

    public void setPolySplitting(Boolean value) {
        this.polySplitting = value;
    }

    public void setProgram(String value) {
        this.program = value;
    }

    public void setReconSettings(HCIReconstructionSettings value) {
        this.reconSettings = value;
    }

    public void setRetReconL(List<HCIReconstruction> value) {
        this.retReconL = value;
    }

    public void setRmvDistributionChannel(String value) {
        this.rmvDistributionChannel = value;
    }

    public void setStorageId(String value) {
        this.storageId = value;
    }

    /**
     * Replaces the whole trfReq reference; nothing is merged with a previously stored
     * HCITariffRequest.
     */
    public void setTrfReq(HCITariffRequest value) {
        this.trfReq = value;
    }
}
