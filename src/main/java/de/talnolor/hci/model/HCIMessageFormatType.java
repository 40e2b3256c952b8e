/*
 * Maps single-letter codes to enum constants in both directions: toString returns a constant's
 * code, and fromValue looks it up in a table that is filled once from values() when the class
 * loads.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

public enum HCIMessageFormatType {
   @EnumValue("B") B("B"),
   @EnumValue("I") I("I"),
   @EnumValue("N") N("N"),
   @EnumValue("U") U("U");
   private static Map<String, HCIMessageFormatType> constants = new HashMap<String, HCIMessageFormatType>();

   static {
      for (HCIMessageFormatType c : HCIMessageFormatType.values()) {
         constants.put(c.value, c);
      }
   }

   private final String value;

   private HCIMessageFormatType(String value) {
      this.value = value;
   }

   @Override
   public String toString() {
      return this.value;
   }

   /**
    * An unknown code, including null since the map holds no null key, throws
    * IllegalArgumentException carrying that code.
    */
   public static HCIMessageFormatType fromValue(String value) {
      HCIMessageFormatType constant = constants.get(value);

      if (constant == null) {
         throw new IllegalArgumentException(value);
      } else {
         return constant;
      }
   }

}
