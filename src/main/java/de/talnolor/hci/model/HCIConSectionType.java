/*
 * Converts between string codes and enum constants. A static map keyed by each constant's code is
 * built once when the enum loads and consulted by fromValue, and toString gives the same code
 * back.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public enum HCIConSectionType {
  @EnumValue("BIKE") BIKE("BIKE"), @EnumValue("CHKI") CHKI("CHKI"), @EnumValue("CHKO") CHKO("CHKO"), @EnumValue("DEVI") DEVI("DEVI"), @EnumValue("DUMMY") DUMMY("DUMMY"), @EnumValue("JNY") JNY("JNY"), @EnumValue("KISS") KISS("KISS"), @EnumValue("PARK") PARK("PARK"), @EnumValue("TAXI") TAXI("TAXI"), @EnumValue("TETA") TETA("TETA"), @EnumValue("TRSF") TRSF("TRSF"), @EnumValue("WALK") WALK("WALK");

  private final String value;
  private static Map<String, HCIConSectionType> constants = new HashMap<String, HCIConSectionType>();

  static {
    for (HCIConSectionType c: values()) {
      constants.put(c.value, c);
    }
  }

  private HCIConSectionType(final String value) {
    this.value = value;
  }

  /**
   * Unknown codes are rejected rather than mapped to a default. For example, fromValue("WALK")
   * returns WALK, but "WALK " with a trailing space throws IllegalArgumentException carrying that
   * input as its message.
   */
  public static HCIConSectionType fromValue(final String value) {
    final HCIConSectionType constant = constants.get(value);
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
