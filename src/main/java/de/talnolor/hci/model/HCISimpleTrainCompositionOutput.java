/*
 * Pairs a HCISimpleTrainCompositionLeavingDirection in dir with an Integer list in groupL, both
 * tagged @Element.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISimpleTrainCompositionOutput
{

    @Element
    private HCISimpleTrainCompositionLeavingDirection dir;
    /**
     * Starts empty rather than null, and setGroupL swaps in the caller's own list.
     */
    @Element
    private List<Integer> groupL = new ArrayList<>();

    public HCISimpleTrainCompositionLeavingDirection getDir() {
        return dir;
    }

    public List<Integer> getGroupL() {
        return groupL;
    }

    public void setDir(HCISimpleTrainCompositionLeavingDirection dir) {
        this.dir = dir;
    }

    public void setGroupL(List<Integer> groupL) {
        this.groupL = groupL;
    }

}
