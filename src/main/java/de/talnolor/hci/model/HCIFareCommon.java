/*
 * Holds a list of fare entities under the element FEL, which starts as an empty list.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIFareCommon {

    @Element
    private List<HCIFareEntity> FEL = new ArrayList<HCIFareEntity>();

    public List<HCIFareEntity> getFEL() {
        return FEL;
    }

    public void setFEL(List<HCIFareEntity> FEL) {
        this.FEL = FEL;
    }

}
