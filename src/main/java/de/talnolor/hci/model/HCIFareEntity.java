/*
 * Holds four parallel string lists (ID, ON, PN, XV), each marked as an element and starting empty,
 * so a fresh instance never returns null from its getters.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIFareEntity {

    @Element
    private List<String> ID = new ArrayList<String>();
    @Element
    private List<String> ON = new ArrayList<String>();
    @Element
    private List<String> PN = new ArrayList<String>();
    @Element
    private List<String> XV = new ArrayList<String>();

    /**
     * The getters return the stored list itself, so a caller that adds to it changes this object
     * directly.
     */
    public List<String> getID() {
        return ID;
    }

    public List<String> getON() {
        return ON;
    }

    public List<String> getPN() {
        return PN;
    }

    public List<String> getXV() {
        return XV;
    }

    /**
     * A setter replaces the stored list reference. Passing null here makes the matching getter
     * return null afterwards.
     */
    public void setID(List<String> iD) {
        ID = iD;
    }

    public void setON(List<String> oN) {
        ON = oN;
    }

    public void setPN(List<String> pN) {
        PN = pN;
    }

    public void setXV(List<String> xV) {
        XV = xV;
    }

}
