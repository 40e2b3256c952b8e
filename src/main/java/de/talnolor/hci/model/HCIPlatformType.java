package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIPlatformType
{
  @yb3("CI")
  CI("CI"),

  @yb3("CO")
  CO("CO"),

  @yb3("FL")
  FL("FL"),

  @yb3("GA")
  GA("GA"),

  @yb3("H")
  H("H"),

  @yb3("PI")
  PI("PI"),

  @yb3("PL")
  PL("PL"),

  @yb3("SL")
  SL("SL"),

  @yb3("ST")
  ST("ST"),

  @yb3("U")
  U("U"),

  @yb3("X")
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

  /**
   * Single-letter codes such as "H", "U" and "X" must match exactly, including case; any other
   * value throws IllegalArgumentException.
   */
  public static HCIPlatformType fromValue(String value)
  {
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
