package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the wire strings to constants and back. The string for each constant equals its name.
 */
@SuppressWarnings("all")
public enum HCIConSectionErrorType {
  @yb3("EXP") EXP("EXP"), @yb3("NA") NA("NA"), @yb3("NR") NR("NR"), @yb3("OK") OK("OK"), @yb3("STALE") STALE("STALE"), @yb3("WARN") WARN("WARN");

  private final String value;
  /**
   * Filled once in the static block from values(); duplicate wire strings would silently keep only
   * the last constant.
   */
  private static Map<String, HCIConSectionErrorType> constants = new HashMap<String, HCIConSectionErrorType>();

  static {
    for (HCIConSectionErrorType c: values()) {
      constants.put(c.value, c);
    }
  }

  private HCIConSectionErrorType(final String value) {
    this.value = value;
  }

  /**
   * Lookup is exact and case sensitive. An unknown string or null throws IllegalArgumentException,
   * never returns null.
   */
  public static HCIConSectionErrorType fromValue(final String value) {
    final HCIConSectionErrorType constant = constants.get(value);
    if (constant == null) {
      throw new IllegalArgumentException(value);
    } else {
      return constant;
    }
  }

  /**
   * Returns the wire string, so toString output can be fed back to fromValue.
   */
  @Override
  public String toString() {
    return this.value;
  }

}
