/*
 * Holds the values of one location request as a mutable bean: a field, a location, a context
 * string, a filter list and a result limit, each read and written through a plain getter and
 * setter with no checks.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCILocationInput {

    @Element
    private HCILocationField field;

    @Element
    private HCILocation loc;

    @Element
    private String prvCtx;

    /**
     * Starts as an empty list, so getLocFltrL returns a list, not null, until setLocFltrL stores a
     * null; the getter hands out this same list, so adding to it changes the request.
     */
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    @Element
    @DefaultValue("25")
    private Integer maxLoc = 25;

    public HCILocationField getField() {
        return field;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    public Integer getMaxLoc() {
        return maxLoc;
    }

    public String getPrvCtx() {
        return prvCtx;
    }

    public void setField(HCILocationField value) {
        this.field = value;
    }

    public void setLoc(HCILocation value) {
        this.loc = value;
    }

    public void setLocFltrL(List<HCILocationFilter> value) {
        this.locFltrL = value;
    }

    public void setMaxLoc(Integer value) {
        this.maxLoc = value;
    }

    public void setPrvCtx(String value) {
        this.prvCtx = value;
    }

}
