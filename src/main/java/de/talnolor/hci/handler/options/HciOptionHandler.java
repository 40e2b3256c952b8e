/*
 * Holds the options for one request handler: an omit-default flag, a list of journey filters, a
 * list of GIS filters and two values of type T named trigger and replace-by. Both lists start
 * empty, and each setter stores the reference it is given.
 */
package de.talnolor.hci.handler.options;

import ellazo.GisFilter;
import ellazo.JourneyFilter;

import java.util.ArrayList;
import java.util.List;

public class HciOptionHandler<T> {
  private boolean omitDefault;
  /**
   * Starts as an empty list, not null, and getJnyFltrL returns this same list, so callers can add
   * filters to it directly.
   */
  private List<JourneyFilter> jnyFltrL = new ArrayList<>();
  private List<GisFilter> gisFltrL = new ArrayList<>();
  private T triggerValue;
  private T replaceByValue;

  public List<GisFilter> getGisFltrL() {
    return gisFltrL;
  }

  public List<JourneyFilter> getJnyFltrL() {
    return jnyFltrL;
  }

  public T getReplaceByValue() {
    return replaceByValue;
  }

  public T getTriggerValue() {
    return triggerValue;
  }

  public boolean isOmitDefault() {
    return omitDefault;
  }

  public void setGisFltrL(List<GisFilter> gisFltrL) {
    this.gisFltrL = gisFltrL;
  }

  public void setJnyFltrL(List<JourneyFilter> jnyFltrL) {
    this.jnyFltrL = jnyFltrL;
  }

  public void setOmitDefault(boolean omitDefault) {
    this.omitDefault = omitDefault;
  }

  public void setReplaceByValue(T replaceByValue) {
    this.replaceByValue = replaceByValue;
  }

  public void setTriggerValue(T triggerValue) {
    this.triggerValue = triggerValue;
  }
}
