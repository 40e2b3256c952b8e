/*
 * Wraps a native attribute through the Long in attributeHandle: each getter delegates to
 * HLibTalnolorKernel.invoke() and casts the Object it returns, and equality and hashing rest on
 * the handle alone.
 */
package de.talnolor.jni;

public class HLibAttribute {

   protected Long attributeHandle;

   public short getTypeCode() {
      // The result is cast to Short and then unboxed to short, so a null result throws
      // NullPointerException instead of giving zero.
      return (Short) HLibTalnolorKernel.invoke();
   }

   public HLibString getName() {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getValue() {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibAttribute)) {
         return false;
      } else {
         HLibAttribute that = (HLibAttribute)other;
         return this.attributeHandle.equals(((HLibAttribute)that).attributeHandle);
      }
   }

   public int hashCode() {
      return this.attributeHandle.hashCode();
   }

   private native void __d(long handle);
}
