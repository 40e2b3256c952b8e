/*
 * Mutable settings holder pairing a list of score groups with a list of selections and a selection
 * variant that defaults to RADIO. Both lists start empty, and the getters hand out the live lists.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIConnectionScoreGroupSettings {

    @Element
    private List<HCIConnectionScoreGroup> conGrpL = new ArrayList<>();
    @Element
    private List<HCIConnectionScoreGroupSelection> selectL = new ArrayList<>();
    /**
     * The DefaultValue text must match a constant's wire string, here RADIO, for the default to resolve.
     */
    @Element
    @DefaultValue("RADIO")
    private HCIConnectionScoreGroupSelectionVariant variant = HCIConnectionScoreGroupSelectionVariant.RADIO;

    public List<HCIConnectionScoreGroup> getConGrpL() {
        return conGrpL;
    }

    public List<HCIConnectionScoreGroupSelection> getSelectL() {
        return selectL;
    }

    public HCIConnectionScoreGroupSelectionVariant getVariant() {
        return variant;
    }

    public void setConGrpL(List<HCIConnectionScoreGroup> conGrpL) {
        this.conGrpL = conGrpL;
    }

    public void setSelectL(List<HCIConnectionScoreGroupSelection> selectL) {
        this.selectL = selectL;
    }

    /**
     * Takes the value as given, so passing null replaces the RADIO default with null, and
     * getVariant then returns null.
     */
    public void setVariant(HCIConnectionScoreGroupSelectionVariant variant) {
        this.variant = variant;
    }

}
