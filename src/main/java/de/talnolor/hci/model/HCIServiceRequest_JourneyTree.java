/*
 * Holds one request's parameters as a mutable bean: an area given as rect or ring, two filter
 * lists, a pid string, and four options, three of them Boolean. Every annotated default also holds
 * in Java, and the constructor only creates the two empty lists. Setters store values without
 * checks, so rect and ring are independent and either list may be replaced by null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_JourneyTree extends HCIServiceRequest {

    @Element
    private HCIGeoRect rect;
    @Element
    private HCIGeoRing ring;
    @Element
    private List<HCIHimFilter> himFltrL;
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    /**
     * Null until setPid is called, since no default is declared.
     */
    @Element
    private String pid;
    /**
     * An Integer, unlike the other get-prefixed fields, which are Boolean; it starts at -1.
     */
    @Element
    @DefaultValue("-1")
    private Integer getChilds = -1;
    /**
     * getHIM and getStatus start true, while getParent starts false.
     */
    @Element
    @DefaultValue("true")
    private Boolean getHIM = Boolean.TRUE;
    @Element
    @DefaultValue("false")
    private Boolean getParent = Boolean.FALSE;
    @Element
    @DefaultValue("true")
    private Boolean getStatus = Boolean.TRUE;

    /**
     * Both lists start empty, so callers can add filters through the getters.
     */
    public HCIServiceRequest_JourneyTree() {
        this.himFltrL = new ArrayList<>();
        this.jnyFltrL = new ArrayList<>();
    }

    public Integer getGetChilds() {
        return getChilds;
    }

    public Boolean getGetHIM() {
        return getHIM;
    }

    public Boolean getGetParent() {
        return getParent;
    }

    public Boolean getGetStatus() {
        return getStatus;
    }

    public List<HCIHimFilter> getHimFltrL() {
        return himFltrL;
    }

    public List<HCIJourneyFilter> getJnyFltrL() {
        return jnyFltrL;
    }

    public String getPid() {
        return pid;
    }

    public HCIGeoRect getRect() {
        return rect;
    }

    public HCIGeoRing getRing() {
        return ring;
    }

    public void setGetChilds(Integer value) {
        this.getChilds = value;
    }

    public void setGetHIM(Boolean value) {
        this.getHIM = value;
    }

    public void setGetParent(Boolean value) {
        this.getParent = value;
    }

    public void setGetStatus(Boolean value) {
        this.getStatus = value;
    }

    /**
     * Stores the given reference, not a copy.
     */
    public void setHimFltrL(List<HCIHimFilter> value) {
        this.himFltrL = value;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    public void setPid(String value) {
        this.pid = value;
    }

    public void setRect(HCIGeoRect value) {
        this.rect = value;
    }

    public void setRing(HCIGeoRing value) {
        this.ring = value;
    }

}
