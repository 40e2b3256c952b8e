/*
 * Converts the sixteen product route type codes to constants and back. A static table keyed by
 * each constant's string is filled once at class load and read by fromValue, which throws
 * IllegalArgumentException on any code that is not an exact match.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIProductRouteType
{
  @EnumValue("CB")
  CB("CB"),

  @EnumValue("CL")
  CL("CL"),

  @EnumValue("CM")
  CM("CM"),

  @EnumValue("NA")
  NA("NA"),

  @EnumValue("NB")
  NB("NB"),

  @EnumValue("NF")
  NF("NF"),

  @EnumValue("NH")
  NH("NH"),

  @EnumValue("NT")
  NT("NT"),

  @EnumValue("OD")
  OD("OD"),

  @EnumValue("RA")
  RA("RA"),

  @EnumValue("RT")
  RT("RT"),

  @EnumValue("UB")
  UB("UB"),

  @EnumValue("UC")
  UC("UC"),

  @EnumValue("UF")
  UF("UF"),

  @EnumValue("UT")
  UT("UT"),

  @EnumValue("X")
  X("X");

  private static Map<String, HCIProductRouteType> constants = new HashMap<>();

  static {
    // Every code here is distinct, so no entry overwrites another. A constant added with a
    // repeated string would replace the earlier one in the table.
    for (HCIProductRouteType c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIProductRouteType(String value)
  {
    this.value = value;
  }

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
