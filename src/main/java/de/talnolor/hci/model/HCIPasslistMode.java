/*
 * Converts the three pass list mode strings ALL, IMP and OFF to constants and back. fromValue uses
 * a table filled once at class load and throws IllegalArgumentException for any string that does
 * not exactly equal one of them.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIPasslistMode
{
  @EnumValue("ALL")
  ALL("ALL"),

  @EnumValue("IMP")
  IMP("IMP"),

  @EnumValue("OFF")
  OFF("OFF");

  private static Map<String, HCIPasslistMode> constants = new HashMap<>();

  static {
    for (HCIPasslistMode c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIPasslistMode(String value)
  {
    this.value = value;
  }

  public static HCIPasslistMode fromValue(String value)
  {
    HCIPasslistMode constant = constants.get(value);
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
