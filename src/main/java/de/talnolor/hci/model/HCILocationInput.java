package de.talnolor.hci.model;

import haf.f60;
import haf.bl0;

import java.util.ArrayList;
import java.util.List;

public class HCILocationInput {

    @bl0
    private HCILocationField field;

    @bl0
    private HCILocation loc;

    @bl0
    private String prvCtx;

    @bl0
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    @bl0
    @f60("25")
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

    /**
     * Stores the given list as is, so a null here replaces the empty list the field starts with.
     */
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
