package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Group header data; msgL starts as an empty mutable list while the other fields start null.
 */
public class HCILineGroup {

    @Element
    private String grpCtx;

    /**
     * Integer reference into an icon list held outside this class; null when no icon is given.
     */
    @Element
    private Integer icoX;

    @Element
    private String title;

    @Element
    private List<HCIMessage> msgL = new ArrayList<HCIMessage>();

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getGrpCtx() {
        return grpCtx;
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
     *     {@link List<HCIMessage>}
     * 
     */
    public List<HCIMessage> getMsgL() {
        // Returns the live list, so edits through it alter this group.
        return msgL;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String}
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param grpCtx
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setGrpCtx(String grpCtx) {
        this.grpCtx = grpCtx;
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
     * @param msgL
     *     allowed object is
     *     {@link List<HCIMessage>}
     *     
     */
    public void setMsgL(List<HCIMessage> msgL) {
        // Replaces the reference; a null argument makes getMsgL return null.
        this.msgL = msgL;
    }

    /**
     * 
     * @param title
     *     allowed object is
     *     {@link String}
     *     
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
