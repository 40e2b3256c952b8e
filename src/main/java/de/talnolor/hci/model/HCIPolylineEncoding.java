package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

public enum HCIPolylineEncoding
{
  @yb3("DLT")
  DLT("DLT"),

  @yb3("GPA")
  GPA("GPA"),

  @yb3("N")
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

  /**
   * Only "DLT", "GPA" and "N" resolve; any other value, including null, throws
   * IllegalArgumentException.
   */
  public static HCIPolylineEncoding fromValue(String value)
  {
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
