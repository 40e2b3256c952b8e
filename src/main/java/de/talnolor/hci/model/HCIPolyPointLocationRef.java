/*
 * Pairs an Integer ppIdx with an Integer locX through plain accessors. Both start null and neither
 * is range-checked.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIPolyPointLocationRef
{
  @Element
  private Integer ppIdx;

  @Element
  private Integer locX;

  public Integer getLocX()
  {
    return locX;
  }

  public Integer getPpIdx()
  {
    return ppIdx;
  }

  public void setLocX(Integer locX)
  {
    this.locX = locX;
  }

  public void setPpIdx(Integer ppIdx)
  {
    this.ppIdx = ppIdx;
  }
}
