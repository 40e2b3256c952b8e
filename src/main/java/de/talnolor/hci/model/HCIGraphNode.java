/*
 * Pairs a graphX number with a list of sub-graph nodes in a mutable bean; the list starts empty,
 * the getter returns that same list, and setSubGraphNodes replaces it, null included.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIGraphNode
{
    @Element
    private Integer graphX;
    @Element
    private List<HCISubGraphNode> subGraphNodes = new ArrayList<>();

    public Integer getGraphX()
    {
        return graphX;
    }

    public List<HCISubGraphNode> getSubGraphNodes()
    {
        return subGraphNodes;
    }

    public void setGraphX(Integer graphX)
    {
        this.graphX = graphX;
    }

    public void setSubGraphNodes(List<HCISubGraphNode> subGraphNodes)
    {
        this.subGraphNodes = subGraphNodes;
    }
}
