package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Every flag starts as false, matching its DefaultValue annotation, so an object that was never
 * filled reads as all-false rather than null.
 */
public class HCIJourneyTransitStatus {

    /**
     * Starts as an empty mutable list, so callers may add to getMsgL directly without a null
     * check.
     */
    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

    /**
     * The flags are boxed Booleans, so a setter can still store null; unboxing such a value with
     * if or ! then throws NullPointerException.
     */
    @Element
    @DefaultValue("false")
    private Boolean GU = false;

    /**
     * Each flag is independent; the class never makes sure that pairs such as need and noNeed,
     * garant and nonGarant, or toRule and notToRule exclude each other.
     */
    @Element
    @DefaultValue("false")
    private Boolean allRt = false;

    @Element
    @DefaultValue("false")
    private Boolean departed = false;

    @Element
    @DefaultValue("false")
    private Boolean garant = false;

    @Element
    @DefaultValue("false")
    private Boolean need = false;

    @Element
    @DefaultValue("false")
    private Boolean noNeed = false;

    @Element
    @DefaultValue("false")
    private Boolean noWait = false;

    @Element
    @DefaultValue("false")
    private Boolean nonGarant = false;

    @Element
    @DefaultValue("false")
    private Boolean notToRule = false;

    @Element
    @DefaultValue("false")
    private Boolean rtOk = false;

    @Element
    @DefaultValue("false")
    private Boolean sollOk = false;

    @Element
    @DefaultValue("false")
    private Boolean theoOk = false;

    @Element
    @DefaultValue("false")
    private Boolean toRule = false;

    @Element
    @DefaultValue("false")
    private Boolean trackChange = false;

    @Element
    @DefaultValue("false")
    private Boolean useWalk = false;

    @Element
    @DefaultValue("false")
    private Boolean waitExists = false;

    @Element
    @DefaultValue("false")
    private Boolean wruleExists = false;

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<HCIMessage>}
     * 
     */
    public List<HCIMessage> getMsgL() {
        // Returns the live list, not a copy, so changes made through it alter this object.
        return msgL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getGU() {
        return GU;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getAllRt() {
        return allRt;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getDeparted() {
        return departed;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getGarant() {
        return garant;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getNeed() {
        return need;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getNoNeed() {
        return noNeed;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getNoWait() {
        return noWait;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getNonGarant() {
        return nonGarant;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getNotToRule() {
        return notToRule;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getRtOk() {
        return rtOk;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getSollOk() {
        return sollOk;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getTheoOk() {
        return theoOk;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getToRule() {
        return toRule;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getTrackChange() {
        return trackChange;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getUseWalk() {
        return useWalk;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getWaitExists() {
        return waitExists;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getWruleExists() {
        return wruleExists;
    }

    /**
     * 
     * @param allRt
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setAllRt(Boolean allRt) {
        this.allRt = allRt;
    }

    /**
     * 
     * @param departed
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDeparted(Boolean departed) {
        this.departed = departed;
    }

    /**
     * 
     * @param GU
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGU(Boolean GU) {
        this.GU = GU;
    }

    /**
     * 
     * @param garant
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setGarant(Boolean garant) {
        this.garant = garant;
    }

    /**
     * 
     * @param msgL
     *     allowed object is
     *     {@link List<HCIMessage>}
     *     
     */
    public void setMsgL(List<HCIMessage> msgL) {
        // Replaces the list reference; passing null leaves getMsgL returning null.
        this.msgL = msgL;
    }

    /**
     * 
     * @param need
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNeed(Boolean need) {
        this.need = need;
    }

    /**
     * 
     * @param noNeed
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNoNeed(Boolean noNeed) {
        this.noNeed = noNeed;
    }

    /**
     * 
     * @param noWait
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNoWait(Boolean noWait) {
        this.noWait = noWait;
    }

    /**
     * 
     * @param nonGarant
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNonGarant(Boolean nonGarant) {
        this.nonGarant = nonGarant;
    }

    /**
     * 
     * @param notToRule
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNotToRule(Boolean notToRule) {
        this.notToRule = notToRule;
    }

    /**
     * 
     * @param rtOk
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setRtOk(Boolean rtOk) {
        this.rtOk = rtOk;
    }

    /**
     * 
     * @param sollOk
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setSollOk(Boolean sollOk) {
        this.sollOk = sollOk;
    }

    /**
     * 
     * @param theoOk
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTheoOk(Boolean theoOk) {
        this.theoOk = theoOk;
    }

    /**
     * 
     * @param toRule
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setToRule(Boolean toRule) {
        this.toRule = toRule;
    }

    /**
     * 
     * @param trackChange
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTrackChange(Boolean trackChange) {
        this.trackChange = trackChange;
    }

    /**
     * 
     * @param useWalk
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUseWalk(Boolean useWalk) {
        this.useWalk = useWalk;
    }

    /**
     * 
     * @param waitExists
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWaitExists(Boolean waitExists) {
        this.waitExists = waitExists;
    }

    /**
     * 
     * @param wruleExists
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setWruleExists(Boolean wruleExists) {
        this.wruleExists = wruleExists;
    }

}
