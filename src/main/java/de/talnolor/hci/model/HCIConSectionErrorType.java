/*
 * Maps each fixed string code to one enum constant and back. fromValue resolves a code through a
 * map filled once at class load, and toString returns the code, so fromValue(x.toString()) yields
 * x again.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public enum HCIConSectionErrorType {
  @EnumValue("EXP") EXP("EXP"), @EnumValue("NA") NA("NA"), @EnumValue("NR") NR("NR"), @EnumValue("OK") OK("OK"), @EnumValue("STALE") STALE("STALE"), @EnumValue("WARN") WARN("WARN");

  private final String value;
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
   * The lookup is an exact match. For example, fromValue("STALE") returns STALE, while "stale" or
   * null finds no entry and throws IllegalArgumentException.
   */
  public static HCIConSectionErrorType fromValue(final String value) {
    final HCIConSectionErrorType constant = constants.get(value);
    if (constant == null) {
      throw new IllegalArgumentException(value);
    } else {
      return constant;
    }
  }

  @Override
  public String toString() {
    return this.value;
  }

}
