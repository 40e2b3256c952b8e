/*
 * Holds an optional profile and a list of nodes. nodes starts as an empty list and gisProfile as
 * null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIRoutingPreselection {

    @Element
    private HCIGisProfile gisProfile;

    @Element
    private List<HCIPreselectionNode> nodes = new ArrayList<HCIPreselectionNode>();

    public HCIGisProfile getGisProfile() {
        return gisProfile;
    }

    public List<HCIPreselectionNode> getNodes() {
        return nodes;
    }

    public void setGisProfile(HCIGisProfile gisProfile) {
        this.gisProfile = gisProfile;
    }

    /**
     * Stores the caller's list by reference, and a null replaces the empty default.
     */
    public void setNodes(List<HCIPreselectionNode> nodes) {
        this.nodes = nodes;
    }

}
