package de.talnolor.hci.model;

import haf.bl0;

/**
 * The ctx and supplChgTime fields are both nullable and have no defaults.
 */
public class HCIPartialSearchReplacement
{
  @bl0
  private String ctx;

  @bl0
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
