/*
 * Maps the four parallel journey type strings to enum constants and back. fromValue reads a lookup
 * table that is built once when the enum loads, and toString returns the stored string.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIParallelJourneyType
{
  @EnumValue("THROUGHCOACH")
  THROUGHCOACH("THROUGHCOACH"),

  @EnumValue("TIETHROUGH")
  TIETHROUGH("TIETHROUGH"),

  @EnumValue("UNDEF")
  UNDEF("UNDEF"),

  @EnumValue("UNION")
  UNION("UNION");

  private static Map<String, HCIParallelJourneyType> constants = new HashMap<>();

  static {
    // Enum constants are created before this static block runs, so values() already holds all four
    // when the table is filled.
    for (HCIParallelJourneyType c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIParallelJourneyType(String value)
  {
    this.value = value;
  }

  public static HCIParallelJourneyType fromValue(String value)
  {
    // Matching is exact and case-sensitive, so "union" or null finds nothing and throws.
    HCIParallelJourneyType constant = constants.get(value);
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
