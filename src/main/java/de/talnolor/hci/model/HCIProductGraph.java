/*
 * Links an Integer prodX to a polyline group through plain accessors. Both fields start null, and
 * the group is stored by reference.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIProductGraph
{
  @Element
  private Integer prodX;

  @Element
  private HCIPolylineGroup polyG;

  public HCIPolylineGroup getPolyG()
  {
    return polyG;
  }

  public Integer getProdX()
  {
    return prodX;
  }

  public void setPolyG(HCIPolylineGroup polyG)
  {
    this.polyG = polyG;
  }

  public void setProdX(Integer prodX)
  {
    this.prodX = prodX;
  }
}
