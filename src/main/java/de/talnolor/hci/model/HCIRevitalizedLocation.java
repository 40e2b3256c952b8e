/*
 * Holds a location, a String id and a state, each with a plain getter and setter. state starts as
 * BR, matching its @DefaultValue, while eteId and loc stay null until set.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIRevitalizedLocation {

    @Element
    private String eteId;

    @Element
    private HCILocation loc;

    /**
     * The setter accepts null, after which getState returns null instead of BR.
     */
    @Element
    @DefaultValue("BR")
    private HCIRevitalizedLocationState state = HCIRevitalizedLocationState.BR;

    public String getEteId() {
        return eteId;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public HCIRevitalizedLocationState getState() {
        return state;
    }

    public void setEteId(String eteId) {
        this.eteId = eteId;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setState(HCIRevitalizedLocationState state) {
        this.state = state;
    }

}
