/*
 * Holds a location field, a list of locations and a match state that starts at U, all exposed
 * through pass-through getters and setters.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCILocationMatch {

    @Element
    private HCILocationField field;

    /**
     * Starts empty, not null; getLocL returns this same list, so callers may add to it directly.
     */
    @Element
    private List<HCILocation> locL = new ArrayList<>();

    @Element
    @DefaultValue("U")
    private HCILocationMatchState state = HCILocationMatchState.U;

    public HCILocationField getField() {
        return field;
    }

    public List<HCILocation> getLocL() {
        return locL;
    }

    public HCILocationMatchState getState() {
        return state;
    }

    public void setField(HCILocationField value) {
        this.field = value;
    }

    public void setLocL(List<HCILocation> value) {
        this.locL = value;
    }

    public void setState(HCILocationMatchState value) {
        this.state = value;
    }

}
