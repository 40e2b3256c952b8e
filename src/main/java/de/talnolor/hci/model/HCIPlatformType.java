/*
 * Maps the eleven platform type codes to constants and back. Each constant's name equals its
 * string, and fromValue looks codes up in a table built once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIPlatformType
{
  @EnumValue("CI")
  CI("CI"),

  @EnumValue("CO")
  CO("CO"),

  @EnumValue("FL")
  FL("FL"),

  @EnumValue("GA")
  GA("GA"),

  @EnumValue("H")
  H("H"),

  @EnumValue("PI")
  PI("PI"),

  @EnumValue("PL")
  PL("PL"),

  @EnumValue("SL")
  SL("SL"),

  @EnumValue("ST")
  ST("ST"),

  @EnumValue("U")
  U("U"),

  @EnumValue("X")
  X("X");

  private static Map<String, HCIPlatformType> constants = new HashMap<>();

  static {
    for (HCIPlatformType c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIPlatformType(String value)
  {
    this.value = value;
  }

  public static HCIPlatformType fromValue(String value)
  {
    // An unknown or lower-case code such as "ci" misses the table and throws
    // IllegalArgumentException with that code as its message. A null code throws as well.
    HCIPlatformType constant = constants.get(value);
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
