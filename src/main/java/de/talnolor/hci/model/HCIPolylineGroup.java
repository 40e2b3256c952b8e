package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

public class HCIPolylineGroup
{
  /**
   * Both lists start empty. The setters store the given list itself, so later changes made by the
   * caller remain visible here.
   */
  @bl0
  private List<Integer> polyXL = new ArrayList<>();

  @bl0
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
