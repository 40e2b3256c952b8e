package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for line details; each field is annotated with Element, and fields whose value is
 * preset also carry a DefaultValue string that matches that preset value.
 */
public class HCIServiceRequest_LineDetails extends HCIServiceRequest {
    @Element
    private String jnyDate;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    @DefaultValue("OFF")
    private HCILineJourneyMode jnyMode = HCILineJourneyMode.OFF;
    @Element
    private String lineId;
    @Element
    private HCILocation lineLoc;
    @Element
    private String pid;
    @Element
    @DefaultValue("false")
    private Boolean reslvHimMsgs = Boolean.FALSE;


    /**
     * @return The jnyDate
     */
    public String getJnyDate() {
        return jnyDate;
    }


    /**
     * @return The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }


    /**
     * @return The jnyMode
     */
    public HCILineJourneyMode getJnyMode() {
        return jnyMode;
    }


    /**
     * @return The lineId
     */
    public String getLineId() {
        return lineId;
    }


    /**
     * @return The lineLoc
     */
    public HCILocation getLineLoc() {
        return lineLoc;
    }


    /**
     * @return The pid
     */
    public String getPid() {
        return pid;
    }


    /**
     * @return The reslvHimMsgs
     */
    public Boolean getReslvHimMsgs() {
        return reslvHimMsgs;
    }


    /**
     * @param jnyDate The jnyDate
     */
    public void setJnyDate(String jnyDate) {
        this.jnyDate = jnyDate;
    }


    /**
     * @param jnyFltrL The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }


    /**
     * @param jnyMode The jnyMode
     */
    public void setJnyMode(HCILineJourneyMode jnyMode) {
        this.jnyMode = jnyMode;
    }


    /**
     * @param lineId The lineId
     */
    public void setLineId(String lineId) {
        this.lineId = lineId;
    }


    /**
     * @param lineLoc The lineLoc
     */
    public void setLineLoc(HCILocation lineLoc) {
        this.lineLoc = lineLoc;
    }


    /**
     * @param pid The pid
     */
    public void setPid(String pid) {
        this.pid = pid;
    }


    /**
     * @param reslvHimMsgs The reslvHimMsgs
     */
    public void setReslvHimMsgs(Boolean reslvHimMsgs) {
        this.reslvHimMsgs = reslvHimMsgs;
    }

}
