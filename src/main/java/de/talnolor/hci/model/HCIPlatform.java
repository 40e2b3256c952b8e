/*
 * Holds a platform's text, type and hidden flag through plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIPlatform
{
  /**
   * Starts as FALSE to match the annotation default, so an untouched instance is not hidden. After
   * setIsHidden(null), getIsHidden returns null.
   */
  @Element
  @DefaultValue("false")
  private Boolean isHidden = Boolean.FALSE;

  @Element
  private String txt;

  @Element
  private HCIPlatformType type;

  public Boolean getIsHidden()
  {
    return isHidden;
  }

  public String getTxt()
  {
    return txt;
  }

  public HCIPlatformType getType()
  {
    return type;
  }

  public void setIsHidden(Boolean isHidden)
  {
    this.isHidden = isHidden;
  }

  public void setTxt(String txt)
  {
    this.txt = txt;
  }

  public void setType(HCIPlatformType type)
  {
    this.type = type;
  }
}
