/*
 * Holds the descriptive data of one product: names, number, Integer icoX and oprX, route type,
 * cls, status, message ids, messages, pid and context. Every field is plain storage with a getter
 * and setter. The two lists start empty, cls starts at 0, and the other fields start null.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIProduct
{
  @Element
  private String name;

  @Element
  private String nameS;

  @Element
  private String number;

  @Element
  private Integer icoX;

  @Element
  private Integer oprX;

  @Element
  private HCIProductRouteType type;

  /**
   * Zero is set both by the initializer and by the annotation, so an untouched product reports 0
   * rather than null. A later setCls(null) still clears it.
   */
  @Element
  @DefaultValue("0")
  private Integer cls = 0;

  @Element
  private HCIProductStatus stat;

  @Element
  private String addName;

  /**
   * Both lists are created empty and returned live, so callers can append without a null check.
   * setHimIdL and setMsgL replace a list and may set it to null. Nothing here links the ids in
   * himIdL to the entries in msgL.
   */
  @Element
  private List<String> himIdL = new ArrayList<>();

  @Element
  private List<HCIMessage> msgL = new ArrayList<>();

  @Element
  private String pid;

  @Element
  private HCIContextProduct prodCtx;

  public String getAddName()
  {
    return addName;
  }

  public Integer getCls()
  {
    return cls;
  }

  public List<String> getHimIdL()
  {
    return himIdL;
  }

  public Integer getIcoX()
  {
    return icoX;
  }

  public List<HCIMessage> getMsgL()
  {
    return msgL;
  }

  public String getName()
  {
    return name;
  }

  public String getNameS()
  {
    return nameS;
  }

  public String getNumber()
  {
    return number;
  }

  public Integer getOprX()
  {
    return oprX;
  }

  public String getPid()
  {
    return pid;
  }

  public HCIContextProduct getProdCtx()
  {
    return prodCtx;
  }

  public HCIProductStatus getStat()
  {
    return stat;
  }

  public HCIProductRouteType getType()
  {
    return type;
  }

  public void setAddName(String addName)
  {
    this.addName = addName;
  }

  public void setCls(Integer cls)
  {
    this.cls = cls;
  }

  public void setHimIdL(List<String> himIdL)
  {
    this.himIdL = himIdL;
  }

  public void setIcoX(Integer icoX)
  {
    this.icoX = icoX;
  }

  public void setMsgL(List<HCIMessage> msgL)
  {
    this.msgL = msgL;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setNameS(String nameS)
  {
    this.nameS = nameS;
  }

  public void setNumber(String number)
  {
    this.number = number;
  }

  public void setOprX(Integer oprX)
  {
    this.oprX = oprX;
  }

  public void setPid(String pid)
  {
    this.pid = pid;
  }

  public void setProdCtx(HCIContextProduct prodCtx)
  {
    this.prodCtx = prodCtx;
  }

  public void setStat(HCIProductStatus stat)
  {
    this.stat = stat;
  }

  public void setType(HCIProductRouteType type)
  {
    this.type = type;
  }
}
