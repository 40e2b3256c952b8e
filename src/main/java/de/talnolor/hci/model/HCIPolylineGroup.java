/*
 * Groups a list of Integer polyXL entries with a list of view alternative graph nodes. Both lists
 * start empty, getters return the live lists, and setters store the caller's list without copying
 * it.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIPolylineGroup
{
  @Element
  private List<Integer> polyXL = new ArrayList<>();

  @Element
  private List<HCIGraphNode> viewAlternatives = new ArrayList<>();

  public List<Integer> getPolyXL()
  {
    return polyXL;
  }

  public List<HCIGraphNode> getViewAlternatives()
  {
    return viewAlternatives;
  }

  public void setPolyXL(List<Integer> polyXL)
  {
    this.polyXL = polyXL;
  }

  public void setViewAlternatives(List<HCIGraphNode> viewAlternatives)
  {
    this.viewAlternatives = viewAlternatives;
  }
}
