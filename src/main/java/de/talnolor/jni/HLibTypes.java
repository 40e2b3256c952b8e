/*
 * Holds a Long handle and an ownership flag. The constructor only calls
 * HLibTalnolorKernel.invoke(), and equals and hashCode compare and hash the handle.
 */
package de.talnolor.jni;

public class HLibTypes {

   protected Long typesHandle = null;
   protected boolean ownsHandle = false;

   public HLibTypes() {
      HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibTypes)) {
         return false;
      } else {
         HLibTypes that = (HLibTypes)other;
         return this.typesHandle.equals(((HLibTypes)that).typesHandle);
      }
   }

   public int hashCode() {
      return this.typesHandle.hashCode();
   }

   private native void __d(long handle);
}
