/*
 * Holds one preselection edge: an id; Integer value, speed, cost and dist; a duration kept as a
 * string; and a routing error type. Every field starts null and each setter stores its argument
 * unchecked, so an err that was explicitly set to null looks the same as one never set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIPreselectionEdge
{
  @Element
  private String id;

  @Element
  private Integer value;

  @Element
  private Integer speed;

  @Element
  private Integer cost;

  @Element
  private Integer dist;

  /**
   * Unlike the numeric fields, the duration is text and is neither parsed nor compared here.
   */
  @Element
  private String dur;

  @Element
  private HCIGisRoutingErrorType err;

  public Integer getCost()
  {
    return cost;
  }

  public Integer getDist()
  {
    return dist;
  }

  public String getDur()
  {
    return dur;
  }

  public HCIGisRoutingErrorType getErr()
  {
    return err;
  }

  public String getId()
  {
    return id;
  }

  public Integer getSpeed()
  {
    return speed;
  }

  public Integer getValue()
  {
    return value;
  }

  public void setCost(Integer cost)
  {
    this.cost = cost;
  }

  public void setDist(Integer dist)
  {
    this.dist = dist;
  }

  public void setDur(String dur)
  {
    this.dur = dur;
  }

  public void setErr(HCIGisRoutingErrorType err)
  {
    this.err = err;
  }

  public void setId(String id)
  {
    this.id = id;
  }

  public void setSpeed(Integer speed)
  {
    this.speed = speed;
  }

  public void setValue(Integer value)
  {
    this.value = value;
  }
}
