/*
 * Maps the three base type constants to their strings and back, using a table filled once when the
 * enum class loads; toString returns the same string that fromValue accepts.
 */
package de.talnolor.hci.model;

public enum HCIHimMessageBaseType {
   @haf.EnumValue(value = "GLOBAL") GLOBAL("GLOBAL"),
   @haf.EnumValue(value = "INFRASTRUCTURE") INFRASTRUCTURE("INFRASTRUCTURE"),
   @haf.EnumValue(value = "UNDEF") UNDEF("UNDEF");
   private static java.util.Map<String, HCIHimMessageBaseType> constants = new java.util.HashMap<String, HCIHimMessageBaseType>();

   static {
      for (HCIHimMessageBaseType c : values()) {
         constants.put(c.value, c);
      }
   }

   private final String value;

   HCIHimMessageBaseType(String v) {
      value = v;
   }

   public static HCIHimMessageBaseType fromValue(String v) {
      HCIHimMessageBaseType c = constants.get(v);
      // Lookup is exact: "UNDEF" gives UNDEF, but "undef" or null finds no entry and throws with
      // the input as the message.
      if (c == null) {
         throw new IllegalArgumentException(v);
      }
      return c;
   }

   public String toString() {
      return this.value;
   }
}
