/*
 * Describes one car through a number, a sect string, an Integer type and a list of
 * HCITrainCompositionA entries in attrL, all tagged @Element.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionCar
{

    @Element
    private String number;
    @Element
    private String sect;
    @Element
    private Integer type;
    /**
     * Starts as an empty list, so getAttrL never returns null unless setAttrL is passed null.
     */
    @Element
    private List<HCITrainCompositionA> attrL = new ArrayList<>();

    public List<HCITrainCompositionA> getAttrL() {
        return attrL;
    }

    public String getNumber() {
        return number;
    }

    public String getSect() {
        return sect;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAttrL.
     */
    public void setAttrL(List<HCITrainCompositionA> attrL) {
        this.attrL = attrL;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSect(String sect) {
        this.sect = sect;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
