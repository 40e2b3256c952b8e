/*
 * Converts the polyline encoding strings DLT, GPA and N to constants and back through a table
 * built once when the enum class loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIPolylineEncoding
{
  @EnumValue("DLT")
  DLT("DLT"),

  @EnumValue("GPA")
  GPA("GPA"),

  @EnumValue("N")
  N("N");

  private static Map<String, HCIPolylineEncoding> constants = new HashMap<>();

  static {
    for (HCIPolylineEncoding c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIPolylineEncoding(String value)
  {
    this.value = value;
  }

  public static HCIPolylineEncoding fromValue(String value)
  {
    // Only exact matches succeed. Any other string, including null, leads to
    // IllegalArgumentException.
    HCIPolylineEncoding constant = constants.get(value);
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
