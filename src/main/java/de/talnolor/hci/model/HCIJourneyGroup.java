/*
 * Tree node for journey groups: each group has a name, a type, an index value, items, messages and
 * its own list of child groups, so groups nest to any depth through grpL. Getters return the
 * stored lists themselves, so callers can change a group's contents through them.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyGroup {
    @Element
    private String name;

    /**
     * Starts at ROOT, matching the annotated default, until setType changes it.
     */
    @Element
    @DefaultValue("ROOT")
    private HCIJourneyGroupType type = HCIJourneyGroupType.ROOT;

    /**
     * Has no initializer and no default, so it stays null until set.
     */
    @Element
    private Integer icoX;

    @Element
    private List<HCIJourneyGroupItem> grpItemL = new ArrayList<>();

    /**
     * Holds child groups of this same class, which is what makes the structure recursive; a walk
     * over the tree descends through this list.
     */
    @Element
    private List<HCIJourneyGroup> grpL = new ArrayList<>();

    @Element
    private List<HCIMessage> msgL = new ArrayList<>();

    public List<HCIJourneyGroupItem> getGrpItemL() {
        return this.grpItemL;
    }

    public List<HCIJourneyGroup> getGrpL() {
        return this.grpL;
    }

    public Integer getIcoX() {
        return this.icoX;
    }

    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    public String getName() {
        return this.name;
    }

    public HCIJourneyGroupType getType() {
        return this.type;
    }

    public void setGrpItemL(List<HCIJourneyGroupItem> grpItemL) {
        this.grpItemL = grpItemL;
    }

    public void setGrpL(List<HCIJourneyGroup> grpL) {
        this.grpL = grpL;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(HCIJourneyGroupType type) {
        this.type = type;
    }
}
