/*
 * Pairs an edge ID with a graph ID, both optional strings that are set and read without checks or
 * defaults.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIGisEdge {

    @Element
    private String edgeID;
    @Element
    private String graphID;

    public String getEdgeID() {
        return edgeID;
    }

    public String getGraphID() {
        return graphID;
    }

    public void setEdgeID(String value) {
        this.edgeID = value;
    }

    public void setGraphID(String value) {
        this.graphID = value;
    }

}
