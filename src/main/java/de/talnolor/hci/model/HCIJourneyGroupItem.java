/*
 * One entry in a journey group: an integer field jnyRef, an index value icoX and a message list,
 * all read and replaced through plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIJourneyGroupItem {
    @Element
    private List<HCIMessage> msgL = new ArrayList<>();

    /**
     * Both icoX and jnyRef stay null until set, unlike msgL, which starts as an empty list.
     */
    @Element
    private Integer icoX;

    @Element
    private Integer jnyRef;

    public Integer getIcoX() {
        return this.icoX;
    }

    public Integer getJnyRef() {
        return this.jnyRef;
    }

    public List<HCIMessage> getMsgL() {
        return this.msgL;
    }

    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    public void setJnyRef(Integer jnyRef) {
        this.jnyRef = jnyRef;
    }

    public void setMsgL(List<HCIMessage> msgL) {
        this.msgL = msgL;
    }
}
