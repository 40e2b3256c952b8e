/*
 * Holds two HCIJourneyStop values, fMatchSt and lMatchSt, each marked with @Element and each with
 * its own getter and setter. Both stay null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIHimMatchSection {

    @Element
    private HCIJourneyStop fMatchSt;
    @Element
    private HCIJourneyStop lMatchSt;

    public HCIJourneyStop getFMatchSt() {
        return fMatchSt;
    }

    public HCIJourneyStop getLMatchSt() {
        return lMatchSt;
    }

    public void setFMatchSt(HCIJourneyStop fMatchSt) {
        this.fMatchSt = fMatchSt;
    }

    public void setLMatchSt(HCIJourneyStop lMatchSt) {
        this.lMatchSt = lMatchSt;
    }
}
