/*
 * Mutable data holder for one group of connection scorings: it holds the scorings, messages,
 * requests and a list of child groups of the same type, so groups form a tree through subL. Each
 * list field starts as an empty ArrayList, and each getter returns the stored list itself, so
 * changes made through a getter land in this object.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIConnectionScoreGroup {

    @Element
    private List<HCIConnectionScoring> conScoringL = new ArrayList<>();
    @Element
    private Integer bitmask;
    @Element
    private Integer icoX;
    @Element
    private HCIConnectionScoringType initScoringType;
    @Element
    private List<HCIMessage> msgL = new ArrayList<>();
    @Element
    private String grpid;
    @Element
    private List<HCIConnectionGroupRequest> requests = new ArrayList<>();
    /**
     * Children are the same type, so a full walk over the tree has to recurse into each child's
     * subL in turn.
     */
    @Element
    private List<HCIConnectionScoreGroup> subL = new ArrayList<>();
    /**
     * The DefaultValue value mirrors the field initialiser; both must stay in step or a missing value and a
     * default-built object would disagree.
     */
    @Element
    @DefaultValue("false")
    private Boolean scrollable = false;
    @Element
    private String name;

    public Integer getBitmask() {
        return bitmask;
    }

    public List<HCIConnectionScoring> getConScoringL() {
        return conScoringL;
    }

    public String getGrpid() {
        return grpid;
    }

    public Integer getIcoX() {
        return icoX;
    }

    public HCIConnectionScoringType getInitScoringType() {
        return initScoringType;
    }

    public List<HCIMessage> getMsgL() {
        return msgL;
    }

    public String getName() {
        return name;
    }

    public List<HCIConnectionGroupRequest> getRequests() {
        return requests;
    }

    public Boolean getScrollable() {
        return scrollable;
    }

    public List<HCIConnectionScoreGroup> getSubL() {
        return subL;
    }

    public void setBitmask(Integer bitmask) {
        this.bitmask = bitmask;
    }

    /**
     * Stores the caller's list by reference without copying and accepts null, in which case
     * getConScoringL returns null instead of an empty list; the other list setters behave the
     * same.
     */
    public void setConScoringL(List<HCIConnectionScoring> conScoringL) {
        this.conScoringL = conScoringL;
    }

    public void setGrpid(String grpid) {
        this.grpid = grpid;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setInitScoringType(HCIConnectionScoringType initScoringType) {
        this.initScoringType = initScoringType;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequests(List<HCIConnectionGroupRequest> requests) {
        this.requests = requests;
    }

    public void setScrollable(Boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setSubL(List<HCIConnectionScoreGroup> subL) {
        this.subL = subL;
    }

}
