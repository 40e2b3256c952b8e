/*
 * Holds a polyline as several encoded coordinate strings with companion lists, a dimension, a draw
 * style index and a delta flag, all through plain getters and setters. The strings are stored
 * exactly as given. Nothing in the class decodes them or checks them against each other, so
 * crdNumL, dim and the strings can disagree without any error.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIPolyline
{
  @Element
  private String crdEncF;

  @Element
  private String crdEncS;

  @Element
  private String crdEncYX;

  @Element
  private String crdEncZ;

  @Element
  private String crdEncDist;

  /**
   * List fields start empty rather than null, and getters return the live list, so adding to
   * getCrdNumL() changes this object. Setters replace the list reference, and passing null makes
   * the getter return null.
   */
  @Element
  private List<Integer> crdNumL = new ArrayList<>();

  /**
   * Defaults to 2 to match the annotation, but setDim accepts any value, including null.
   */
  @Element
  @DefaultValue("2")
  private Integer dim = 2;

  @Element
  private Integer lDrawStyleX;

  @Element
  private List<HCIPolyPointLocationRef> ppLocRefL = new ArrayList<>();

  /**
   * Unlike dim this field has no default, so an unset flag reads as null, not false.
   */
  @Element
  private Boolean delta;

  @Element
  private List<HCIAnnotationSegment> annoL = new ArrayList<>();

  public List<HCIAnnotationSegment> getAnnoL()
  {
    return annoL;
  }

  public String getCrdEncDist()
  {
    return crdEncDist;
  }

  public String getCrdEncF()
  {
    return crdEncF;
  }

  public String getCrdEncS()
  {
    return crdEncS;
  }

  public String getCrdEncYX()
  {
    return crdEncYX;
  }

  public String getCrdEncZ()
  {
    return crdEncZ;
  }

  public List<Integer> getCrdNumL()
  {
    return crdNumL;
  }

  public Boolean getDelta()
  {
    return delta;
  }

  public Integer getDim()
  {
    return dim;
  }

  public Integer getLDrawStyleX()
  {
    return lDrawStyleX;
  }

  public List<HCIPolyPointLocationRef> getPpLocRefL()
  {
    return ppLocRefL;
  }

  public void setAnnoL(List<HCIAnnotationSegment> annoL)
  {
    this.annoL = annoL;
  }

  public void setCrdEncDist(String crdEncDist)
  {
    this.crdEncDist = crdEncDist;
  }

  public void setCrdEncF(String crdEncF)
  {
    this.crdEncF = crdEncF;
  }

  public void setCrdEncS(String crdEncS)
  {
    this.crdEncS = crdEncS;
  }

  public void setCrdEncYX(String crdEncYX)
  {
    this.crdEncYX = crdEncYX;
  }

  public void setCrdEncZ(String crdEncZ)
  {
    this.crdEncZ = crdEncZ;
  }

  public void setCrdNumL(List<Integer> crdNumL)
  {
    this.crdNumL = crdNumL;
  }

  public void setDelta(Boolean delta)
  {
    this.delta = delta;
  }

  public void setDim(Integer dim)
  {
    this.dim = dim;
  }

  public void setLDrawStyleX(Integer lDrawStyleX)
  {
    this.lDrawStyleX = lDrawStyleX;
  }

  public void setPpLocRefL(List<HCIPolyPointLocationRef> ppLocRefL)
  {
    this.ppLocRefL = ppLocRefL;
  }
}
