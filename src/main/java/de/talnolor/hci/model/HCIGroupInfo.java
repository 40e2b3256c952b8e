/*
 * Holds four independent lists of HCIGroup; the constructor creates each as an empty ArrayList,
 * getters return the stored list itself and setters swap in the given reference unchanged.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIGroupInfo
{

    @Element
    private List<HCIGroup> fds;
    @Element
    private List<HCIGroup> fqs;
    @Element
    private List<HCIGroup> pds;
    @Element
    private List<HCIGroup> pqs;

    /**
     * Because every list starts non-null and empty, callers can add groups through the getters
     * without creating lists first.
     */
    public HCIGroupInfo() {
        this.fds = new ArrayList<HCIGroup>();
        this.fqs = new ArrayList<HCIGroup>();
        this.pds = new ArrayList<HCIGroup>();
        this.pqs = new ArrayList<HCIGroup>();
    }

    public List<HCIGroup> getFds() {
        return this.fds;
    }

    public List<HCIGroup> getFqs() {
        return this.fqs;
    }

    public List<HCIGroup> getPds() {
        return this.pds;
    }

    public List<HCIGroup> getPqs() {
        return this.pqs;
    }

    public void setFds(List<HCIGroup> value) {
        this.fds = value;
    }

    public void setFqs(List<HCIGroup> value) {
        this.fqs = value;
    }

    public void setPds(List<HCIGroup> value) {
        this.pds = value;
    }

    public void setPqs(List<HCIGroup> value) {
        this.pqs = value;
    }

}
