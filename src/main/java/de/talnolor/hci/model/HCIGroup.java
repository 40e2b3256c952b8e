/*
 * Mutable data holder for one group: its names and descriptive texts, optional GIS and journey
 * filter lists, three icon slots, an enabled flag, a subgroup selection mode and a list of child
 * groups of the same type, so groups nest into a tree. The constructor gives every list an empty
 * instance and sets the flag and mode to the same values their DefaultValue annotations carry,
 * while the icons start as null. Getters hand back the stored objects themselves, and setters
 * store whatever reference they are given with no copy or check.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIGroup
{

    /**
     * Group texts
     * 
     */
    @Element
    private List<HCIGroupName> descrs;
    /**
     * Optional group-specific local filter definitions
     * 
     */
    @Element
    private List<HCIGisFilter> gisFltrL;
    /**
     * The three icon fields have no default and no constructor assignment, so each icon getter
     * returns null until its setter is called.
     */
    @Element
    private HCIIcon iconCkd;
    @Element
    private HCIIcon iconDis;
    @Element
    private HCIIcon iconUnckd;
    /**
     * Optional group-specific JourneyFilter definitions
     * 
     */
    @Element
    private List<HCIJourneyFilter> jnyFltrL;
    /**
     * Group names
     * 
     */
    @Element
    private List<HCIGroupName> names;
    /**
     * Subordinated child groups contained in this group
     * 
     */
    @Element
    private List<HCIGroup> subgroupL;
    /**
     * Whether the group is enabled
     * 
     */
    @Element
    @DefaultValue("true")
    private Boolean enabled;
    /**
     * Usage of subgroup mechanism, see HCISubGroupSelectionMode
     * 
     */
    @Element
    @DefaultValue("U")
    private HCISubGroupSelectionMode subGrSelMode;

    /**
     * Keep these assignments in step with the DefaultValue annotations above, or a freshly built
     * group will disagree with its declared defaults.
     */
    public HCIGroup() {
        this.descrs = new ArrayList<HCIGroupName>();
        this.gisFltrL = new ArrayList<HCIGisFilter>();
        this.jnyFltrL = new ArrayList<HCIJourneyFilter>();
        this.names = new ArrayList<HCIGroupName>();
        this.subgroupL = new ArrayList<HCIGroup>();
        this.enabled = true;
        this.subGrSelMode = HCISubGroupSelectionMode.U;
    }

    /**
     * Group texts
     * 
     */
    public List<HCIGroupName> getDescrs() {
        // Returns the live list, so adding to the result changes this group; the same holds for
        // every list getter here.
        return this.descrs;
    }

    /**
     * Whether the group is enabled
     * 
     */
    public Boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Optional group-specific local filter definitions
     * 
     */
    public List<HCIGisFilter> getGisFltrL() {
        return this.gisFltrL;
    }

    public HCIIcon getIconCkd() {
        return this.iconCkd;
    }

    public HCIIcon getIconDis() {
        return this.iconDis;
    }

    public HCIIcon getIconUnckd() {
        return this.iconUnckd;
    }

    /**
     * Optional group-specific JourneyFilter definitions
     * 
     */
    public List<HCIJourneyFilter> getJnyFltrL() {
        return this.jnyFltrL;
    }

    /**
     * Group names
     * 
     */
    public List<HCIGroupName> getNames() {
        return this.names;
    }

    /**
     * Usage of subgroup mechanism, see HCISubGroupSelectionMode
     * 
     */
    public HCISubGroupSelectionMode getSubGrSelMode() {
        return this.subGrSelMode;
    }

    /**
     * Subordinated child groups contained in this group
     * 
     */
    public List<HCIGroup> getSubgroupL() {
        return this.subgroupL;
    }

    public void setDescrs(List<HCIGroupName> value) {
        this.descrs = value;
    }

    /**
     * Takes a Boolean, so null can be stored; getEnabled then returns null rather than true, and
     * unboxing that into a boolean throws NullPointerException.
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    public void setGisFltrL(List<HCIGisFilter> value) {
        this.gisFltrL = value;
    }

    public void setIconCkd(HCIIcon value) {
        this.iconCkd = value;
    }

    public void setIconDis(HCIIcon value) {
        this.iconDis = value;
    }

    public void setIconUnckd(HCIIcon value) {
        this.iconUnckd = value;
    }

    public void setJnyFltrL(List<HCIJourneyFilter> value) {
        this.jnyFltrL = value;
    }

    public void setNames(List<HCIGroupName> value) {
        this.names = value;
    }

    public void setSubGrSelMode(HCISubGroupSelectionMode value) {
        this.subGrSelMode = value;
    }

    /**
     * Replaces the child list reference; passing null makes getSubgroupL return null, so code
     * walking the tree must check for it.
     */
    public void setSubgroupL(List<HCIGroup> value) {
        this.subgroupL = value;
    }

}
