package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for line search; every Boolean flag starts FALSE with a matching DefaultValue "false", and
 * list fields start as empty ArrayLists.
 */
public class HCIServiceRequest_LineSearch extends HCIServiceRequest {
    @Element
    private String date;
    @Element
    @DefaultValue("false")
    private Boolean getStatus = Boolean.FALSE;
    @Element
    private String grpCtx;
    @Element
    @DefaultValue("OFF")
    private HCILineGroupMode grpMode = HCILineGroupMode.OFF;
    /**
     * Starts empty and mutable; setHimFltrL keeps the caller's reference rather than copying it.
     */
    @Element
    private List<HCIHimFilter> himFltrL = new ArrayList<HCIHimFilter>();
    /**
     * himPubDateB and himPubDateE are plain strings; no ordering between them is checked here.
     */
    @Element
    private String himPubDateB;
    @Element
    private String himPubDateE;
    @Element
    @DefaultValue("false")
    private Boolean himValidToday = Boolean.FALSE;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    @DefaultValue("false")
    private Boolean reqHimMsgs = Boolean.FALSE;
    @Element
    @DefaultValue("false")
    private Boolean reslvHimMsgs = Boolean.FALSE;


    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }


    /**
     * @return The getStatus
     */
    public Boolean getGetStatus() {
        return getStatus;
    }


    /**
     * @return The grpCtx
     */
    public String getGrpCtx() {
        return grpCtx;
    }


    /**
     * @return The grpMode
     */
    public HCILineGroupMode getGrpMode() {
        return grpMode;
    }


    /**
     * @return The himFltrL
     */
    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }


    /**
     * @return The himPubDateB
     */
    public String getHimPubDateB() {
        return himPubDateB;
    }


    /**
     * @return The himPubDateE
     */
    public String getHimPubDateE() {
        return himPubDateE;
    }


    /**
     * @return The himValidToday
     */
    public Boolean getHimValidToday() {
        return himValidToday;
    }


    /**
     * @return The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }


    /**
     * @return The reqHimMsgs
     */
    public Boolean getReqHimMsgs() {
        return reqHimMsgs;
    }


    /**
     * @return The reslvHimMsgs
     */
    public Boolean getReslvHimMsgs() {
        return reslvHimMsgs;
    }


    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }


    /**
     * @param getStatus The getStatus
     */
    public void setGetStatus(Boolean getStatus) {
        this.getStatus = getStatus;
    }


    /**
     * @param grpCtx The grpCtx
     */
    public void setGrpCtx(String grpCtx) {
        this.grpCtx = grpCtx;
    }


    /**
     * @param grpMode The grpMode
     */
    public void setGrpMode(HCILineGroupMode grpMode) {
        this.grpMode = grpMode;
    }


    /**
     * @param himFltrL The himFltrL
     */
    public void setHimFltrL(List<HCIHimFilter> himFltrL) {
        this.himFltrL = himFltrL;
    }


    /**
     * @param himPubDateB The himPubDateB
     */
    public void setHimPubDateB(String himPubDateB) {
        this.himPubDateB = himPubDateB;
    }


    /**
     * @param himPubDateE The himPubDateE
     */
    public void setHimPubDateE(String himPubDateE) {
        this.himPubDateE = himPubDateE;
    }


    /**
     * @param himValidToday The himValidToday
     */
    public void setHimValidToday(Boolean himValidToday) {
        this.himValidToday = himValidToday;
    }


    /**
     * @param jnyFltrL The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }


    /**
     * @param reqHimMsgs The reqHimMsgs
     */
    public void setReqHimMsgs(Boolean reqHimMsgs) {
        this.reqHimMsgs = reqHimMsgs;
    }


    /**
     * @param reslvHimMsgs The reslvHimMsgs
     */
    public void setReslvHimMsgs(Boolean reslvHimMsgs) {
        this.reslvHimMsgs = reslvHimMsgs;
    }

}
