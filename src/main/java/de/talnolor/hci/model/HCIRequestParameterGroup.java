/*
 * Holds three @Element values behind plain getters and setters. None has an initializer, so each
 * getter returns null until its setter is called.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIRequestParameterGroup {

    @Element
    private Integer elmX;

    @Element
    private HCIServiceMethod meth;

    /**
     * Uses the enum below, whose fromValue turns the text "BAIM" or "HIDDEN" into a constant.
     */
    @Element
    private HCIRequestParameterGroupType type;

    public Integer getElmX() {
        return elmX;
    }

    public HCIServiceMethod getMeth() {
        return meth;
    }

    public HCIRequestParameterGroupType getType() {
        return type;
    }

    public void setElmX(Integer elmX) {
        this.elmX = elmX;
    }

    public void setMeth(HCIServiceMethod meth) {
        this.meth = meth;
    }

    public void setType(HCIRequestParameterGroupType type) {
        this.type = type;
    }

}
