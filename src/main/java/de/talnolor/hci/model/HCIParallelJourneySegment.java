/*
 * Holds one segment of a parallel journey: a jid string, two Integer fields fLocX and tLocX, and a
 * type, each with a plain getter and setter that do no checking.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIParallelJourneySegment
{
  @Element
  private String jid;

  @Element
  private Integer fLocX;

  @Element
  private Integer tLocX;

  /**
   * The initializer matches the annotation default, so a new instance reports UNDEF rather than
   * null. A later setType(null) still stores null.
   */
  @Element
  @DefaultValue("UNDEF")
  private HCIParallelJourneyType type = HCIParallelJourneyType.UNDEF;

  public Integer getFLocX()
  {
    return fLocX;
  }

  public String getJid()
  {
    return jid;
  }

  public Integer getTLocX()
  {
    return tLocX;
  }

  public HCIParallelJourneyType getType()
  {
    return type;
  }

  public void setFLocX(Integer fLocX)
  {
    this.fLocX = fLocX;
  }

  public void setJid(String jid)
  {
    this.jid = jid;
  }

  public void setTLocX(Integer tLocX)
  {
    this.tLocX = tLocX;
  }

  public void setType(HCIParallelJourneyType type)
  {
    this.type = type;
  }
}
