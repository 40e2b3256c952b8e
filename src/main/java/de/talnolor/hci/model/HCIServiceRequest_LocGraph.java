package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Request model for a location graph; getInAndOut and getProductStartEndInfo start TRUE, the other
 * flags FALSE, each with a matching DefaultValue text.
 */
public class HCIServiceRequest_LocGraph extends HCIServiceRequest {
    @Element
    private String date;
    @Element
    @DefaultValue("false")
    private Boolean findAequivalent = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean getInAndOut = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getPasslist = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean getProductStartEndInfo = Boolean.TRUE;
    @Element
    private List<HCIJourneyFilter> jnyFltrL = new ArrayList<HCIJourneyFilter>();
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<HCILocationFilter>();
    /**
     * The three list fields start empty and mutable; their setters store the given reference and
     * accept null.
     */
    @Element
    private List<HCILocation> locL = new ArrayList<HCILocation>();
    @Element
    @DefaultValue("RT_GRAPH")
    private HCILocGraphType type = HCILocGraphType.RT_GRAPH;


    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }


    /**
     * @return The findAequivalent
     */
    public Boolean getFindAequivalent() {
        return findAequivalent;
    }


    /**
     * @return The getInAndOut
     */
    public Boolean getGetInAndOut() {
        return getInAndOut;
    }


    /**
     * @return The getPasslist
     */
    public Boolean getGetPasslist() {
        return getPasslist;
    }


    /**
     * @return The getProductStartEndInfo
     */
    public Boolean getGetProductStartEndInfo() {
        return getProductStartEndInfo;
    }


    /**
     * @return The jnyFltrL
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }


    /**
     * @return The locFltrL
     */
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }


    /**
     * @return The locL
     */
    public List<HCILocation> getLocL() {
        return locL;
    }


    /**
     * @return The type
     */
    public HCILocGraphType getType() {
        return type;
    }


    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }


    /**
     * @param findAequivalent The findAequivalent
     */
    public void setFindAequivalent(Boolean findAequivalent) {
        this.findAequivalent = findAequivalent;
    }


    /**
     * @param getInAndOut The getInAndOut
     */
    public void setGetInAndOut(Boolean getInAndOut) {
        this.getInAndOut = getInAndOut;
    }


    /**
     * @param getPasslist The getPasslist
     */
    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }


    /**
     * @param getProductStartEndInfo The getProductStartEndInfo
     */
    public void setGetProductStartEndInfo(Boolean getProductStartEndInfo) {
        this.getProductStartEndInfo = getProductStartEndInfo;
    }


    /**
     * @param jnyFltrL The jnyFltrL
     */
    public void setJnyFltrL(List<HCIJourneyFilter> jnyFltrL) {
        this.jnyFltrL = jnyFltrL;
    }


    /**
     * @param locFltrL The locFltrL
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }


    /**
     * @param locL The locL
     */
    public void setLocL(List<HCILocation> locL) {
        this.locL = locL;
    }


    /**
     * @param type The type
     */
    public void setType(HCILocGraphType type) {
        this.type = type;
    }

}
