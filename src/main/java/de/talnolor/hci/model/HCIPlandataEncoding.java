/*
 * Lists the character encoding names accepted for plan data. It converts between those names and
 * constants through a lookup table that is filled once at class load.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIPlandataEncoding
{
  /**
   * Constant names use underscores where the strings use hyphens, so ISO_8859_1.toString() gives
   * "ISO-8859-1" while name() gives "ISO_8859_1". Only the hyphenated form is accepted by
   * fromValue.
   */
  @EnumValue("ISO-8859-1")
  ISO_8859_1("ISO-8859-1"),

  @EnumValue("ISO-8859-15")
  ISO_8859_15("ISO-8859-15"),

  @EnumValue("ISO-8859-2")
  ISO_8859_2("ISO-8859-2"),

  @EnumValue("ISO-8859-5")
  ISO_8859_5("ISO-8859-5"),

  @EnumValue("ISO-8859-9")
  ISO_8859_9("ISO-8859-9"),

  @EnumValue("UNKNOWN")
  UNKNOWN("UNKNOWN"),

  @EnumValue("UTF-16")
  UTF_16("UTF-16"),

  @EnumValue("UTF-32")
  UTF_32("UTF-32"),

  @EnumValue("UTF-8")
  UTF_8("UTF-8");

  private static Map<String, HCIPlandataEncoding> constants = new HashMap<>();

  static {
    for (HCIPlandataEncoding c : values()) {
      constants.put(c.value, c);
    }
  }

  private final String value;

  private HCIPlandataEncoding(String value)
  {
    this.value = value;
  }

  public static HCIPlandataEncoding fromValue(String value)
  {
    HCIPlandataEncoding constant = constants.get(value);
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
