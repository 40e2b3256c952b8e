/*
 * Describes a search segment by its begin side and its end side. Each side has a location, a date
 * string, a time string and an Integer supplChgTime, all independent nullable fields. Dates and
 * times are stored as raw strings and are neither parsed nor checked against each other, so
 * nothing here ensures that the end comes after the begin.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIPartialSearchSegment
{
  @Element
  private HCILocation beginLoc;

  /**
   * Date and time are stored as plain text, so an empty or malformed value passes through
   * unchanged.
   */
  @Element
  private String beginDate;

  @Element
  private String beginTime;

  @Element
  private Integer beginSupplChgTime;

  @Element
  private HCILocation endLoc;

  @Element
  private String endDate;

  @Element
  private String endTime;

  @Element
  private Integer endSupplChgTime;

  public String getBeginDate()
  {
    return beginDate;
  }

  public HCILocation getBeginLoc()
  {
    return beginLoc;
  }

  public Integer getBeginSupplChgTime()
  {
    return beginSupplChgTime;
  }

  public String getBeginTime()
  {
    return beginTime;
  }

  public String getEndDate()
  {
    return endDate;
  }

  public HCILocation getEndLoc()
  {
    return endLoc;
  }

  public Integer getEndSupplChgTime()
  {
    return endSupplChgTime;
  }

  public String getEndTime()
  {
    return endTime;
  }

  public void setBeginDate(String beginDate)
  {
    this.beginDate = beginDate;
  }

  public void setBeginLoc(HCILocation beginLoc)
  {
    this.beginLoc = beginLoc;
  }

  public void setBeginSupplChgTime(Integer beginSupplChgTime)
  {
    this.beginSupplChgTime = beginSupplChgTime;
  }

  public void setBeginTime(String beginTime)
  {
    this.beginTime = beginTime;
  }

  public void setEndDate(String endDate)
  {
    this.endDate = endDate;
  }

  public void setEndLoc(HCILocation endLoc)
  {
    this.endLoc = endLoc;
  }

  public void setEndSupplChgTime(Integer endSupplChgTime)
  {
    this.endSupplChgTime = endSupplChgTime;
  }

  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }
}
