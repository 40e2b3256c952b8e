package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIProductRouteType
{
  @yb3("CB")
  CB("CB"),

  @yb3("CL")
  CL("CL"),

  @yb3("CM")
  CM("CM"),

  @yb3("NA")
  NA("NA"),

  @yb3("NB")
  NB("NB"),

  @yb3("NF")
  NF("NF"),

  @yb3("NH")
  NH("NH"),

  @yb3("NT")
  NT("NT"),

  @yb3("OD")
  OD("OD"),

  @yb3("RA")
  RA("RA"),

  @yb3("RT")
  RT("RT"),

  @yb3("UB")
  UB("UB"),

  @yb3("UC")
  UC("UC"),

  @yb3("UF")
  UF("UF"),

  @yb3("UT")
  UT("UT"),

  @yb3("X")
  X("X");

  /**
   * The map is filled from values() in the static block. Adding a constant with the same value
   * string as an existing one would silently replace the earlier map entry.
   */
  private static Map<String, HCIProductRouteType> constants = new HashMap<>();

  static {
    for (HCIProductRouteType c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIProductRouteType(String value)
  {
    this.value = value;
  }

  /**
   * Lookup requires the exact two-letter or one-letter code, such as "UB" or "X"; unknown values
   * and null throw IllegalArgumentException.
   */
  public static HCIProductRouteType fromValue(String value)
  {
    HCIProductRouteType constant = constants.get(value);
    if (constant == null) {
      throw new IllegalArgumentException(value);
    }
    else {
      return constant;
    }
  }

  public String toString()
  {
    return this.value;
  }
}
