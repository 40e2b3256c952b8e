/*
 * Carries a ctx string and an Integer supplChgTime with plain getters and setters. Both start as
 * null.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIPartialSearchReplacement
{
  @Element
  private String ctx;

  @Element
  private Integer supplChgTime;

  public String getCtx()
  {
    return ctx;
  }

  public Integer getSupplChgTime()
  {
    return supplChgTime;
  }

  public void setCtx(String ctx)
  {
    this.ctx = ctx;
  }

  public void setSupplChgTime(Integer supplChgTime)
  {
    this.supplChgTime = supplChgTime;
  }
}
