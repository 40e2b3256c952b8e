/*
 * Describes a preselection node by id and location, along with a list of preselection edges. That
 * list starts empty, is returned live by getEdges, and is replaced rather than merged by setEdges.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIPreselectionNode
{
  @Element
  private String id;

  @Element
  private HCILocation loc;

  @Element
  private List<HCIPreselectionEdge> edges = new ArrayList<>();

  public List<HCIPreselectionEdge> getEdges()
  {
    return edges;
  }

  public String getId()
  {
    return id;
  }

  public HCILocation getLoc()
  {
    return loc;
  }

  public void setEdges(List<HCIPreselectionEdge> edges)
  {
    this.edges = edges;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setLoc(HCILocation loc)
  {
    this.loc = loc;
  }
}
