package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("all")
public enum HCIConSectionType {
  @yb3("BIKE") BIKE("BIKE"), @yb3("CHKI") CHKI("CHKI"), @yb3("CHKO") CHKO("CHKO"), @yb3("DEVI") DEVI("DEVI"), @yb3("DUMMY") DUMMY("DUMMY"), @yb3("JNY") JNY("JNY"), @yb3("KISS") KISS("KISS"), @yb3("PARK") PARK("PARK"), @yb3("TAXI") TAXI("TAXI"), @yb3("TETA") TETA("TETA"), @yb3("TRSF") TRSF("TRSF"), @yb3("WALK") WALK("WALK");

  private final String value;
  /**
   * Built once when the class loads and only read after that, so lookups stay consistent.
   */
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
   * Exact, case sensitive lookup. An unrecognised type string or null throws
   * IllegalArgumentException; callers must catch it to tolerate new server types.
   */
  public static HCIConSectionType fromValue(final String value) {
    final HCIConSectionType constant = constants.get(value);
    if (constant == null) {
      throw new IllegalArgumentException(value);
    } else {
      return constant;
    }
  }

  /**
   * Gives the wire string rather than relying on name(), so the mapping holds even if a constant
   * is renamed.
   */
  @Override
  public String toString() {
    return this.value;
  }

}
