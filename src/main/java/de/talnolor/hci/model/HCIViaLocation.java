/*
 * Mutable holder for a location together with an integer and a status, read and set through plain
 * accessors.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIViaLocation {

    @Element
    private HCILocation loc;

    /**
     * min and stat start at 0 and EXR, matching their declared defaults; loc has no default and is
     * null until set.
     */
    @Element
    @DefaultValue("0")
    private Integer min = 0;

    @Element
    @DefaultValue("EXR")
    private HCIViaStatus stat = HCIViaStatus.EXR;

    public HCILocation getLoc() {
        return loc;
    }

    public Integer getMin() {
        return min;
    }

    public HCIViaStatus getStat() {
        return stat;
    }

    public void setLoc(HCILocation value) {
        loc = value;
    }

    public void setMin(Integer value) {
        min = value;
    }

    public void setStat(HCIViaStatus value) {
        stat = value;
    }
}
