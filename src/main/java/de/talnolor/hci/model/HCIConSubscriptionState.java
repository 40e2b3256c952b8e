/*
 * Holds four one-letter states, each code equal to its constant's name. Codes resolve to constants
 * through a map filled in the static block, and toString returns the code.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public enum HCIConSubscriptionState {
  @EnumValue("F") F("F"), @EnumValue("N") N("N"), @EnumValue("P") P("P"), @EnumValue("U") U("U");

  private final String value;
  private static Map<String, HCIConSubscriptionState> constants = new HashMap<String, HCIConSubscriptionState>();

  static {
    for (HCIConSubscriptionState c: values()) {
      constants.put(c.value, c);
    }
  }

  private HCIConSubscriptionState(final String value) {
    this.value = value;
  }

  /**
   * For example, fromValue("P") returns P, while lowercase "p" or null finds no map entry and
   * throws IllegalArgumentException.
   */
  public static HCIConSubscriptionState fromValue(final String value) {
    final HCIConSubscriptionState constant = constants.get(value);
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
