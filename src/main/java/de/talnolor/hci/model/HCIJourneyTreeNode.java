package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Node of a journey tree; its links to other nodes are held as integer references, not object
 * references.
 */
public class HCIJourneyTreeNode {

    /**
     * Starts as an empty mutable list; the integers are references resolved elsewhere and are not
     * range-checked here.
     */
    @Element
    private List<Integer> childRefL = new ArrayList<Integer>();

    @Element
    private List<String> himIdL = new ArrayList<String>();

    /**
     * The X-suffixed integers are indexes into shared lists held outside this class; null means
     * the reference is absent.
     */
    @Element
    private Integer icoX;

    @Element
    private String name;

    /**
     * Null when the node has no parent reference; it is never checked against childRefL of any
     * other node.
     */
    @Element
    private Integer parRefX;

    @Element
    private String pid;

    @Element
    private Integer prodX;

    @Element
    private HCIProductStatus stat;

    @Element
    private HCIJourneyTreeNodeType type;

    /**
     * Starts at -1, matching its DefaultValue annotation, so an unset level is distinguishable
     * from level 0.
     */
    @Element
    @DefaultValue("-1")
    private Integer level = -1;

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<Integer>}
     * 
     */
    public List<Integer> getChildRefL() {
        // Returns the live list, so edits through it change this node.
        return childRefL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link List<String>}
     * 
     */
    public List<String> getHimIdL() {
        return himIdL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLevel() {
        return level;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getParRefX() {
        return parRefX;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getPid() {
        return pid;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getProdX() {
        return prodX;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link HCIProductStatus}
     *     
     */
    public HCIProductStatus getStat() {
        return stat;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link HCIJourneyTreeNodeType }
     *     
     */
    public HCIJourneyTreeNodeType getType() {
        return type;
    }

    /**
     * 
     * @param childRefL
     *     allowed object is
     *     {@link List<Integer>}
     *     
     */
    public void setChildRefL(List<Integer> childRefL) {
        this.childRefL = childRefL;
    }

    /**
     * 
     * @param himIdL
     *     allowed object is
     *     {@link List<String>}
     *     
     */
    public void setHimIdL(List<String> himIdL) {
        this.himIdL = himIdL;
    }

    /**
     * 
     * @param icoX
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * 
     * @param level
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * 
     * @param name
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param parRefX
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setParRefX(Integer parRefX) {
        this.parRefX = parRefX;
    }

    /**
     * 
     * @param pid
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * 
     * @param prodX
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setProdX(Integer prodX) {
        this.prodX = prodX;
    }

    /**
     * 
     * @param stat
     *     allowed object is
     *     {@link HCIProductStatus}
     *     
     */
    public void setStat(HCIProductStatus stat) {
        this.stat = stat;
    }

    /**
     * 
     * @param type
     *     allowed object is
     *     {@link HCIJourneyTreeNodeType }
     *     
     */
    public void setType(HCIJourneyTreeNodeType type) {
        this.type = type;
    }

}
