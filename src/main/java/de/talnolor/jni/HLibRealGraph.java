/*
 * Holds only a Long handle to a native graph. Both equals and hashCode read it, so the handle must
 * be non-null for either to work.
 */
package de.talnolor.jni;

public class HLibRealGraph {

   protected Long realGraphHandle;

   public boolean equals(Object other) {
      if(!(other instanceof HLibRealGraph)) {
         return false;
      } else {
         HLibRealGraph that = (HLibRealGraph)other;
         return this.realGraphHandle.equals(((HLibRealGraph)that).realGraphHandle);
      }
   }

   public int hashCode() {
      return this.realGraphHandle.hashCode();
   }

   private native void __d(long handle);
}
