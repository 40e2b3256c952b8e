/*
 * Wraps a native journey attribute, the type that HLibConSection.getAttribute returns. It exposes
 * the underlying HLibAttribute and two short values, type and flags, through
 * HLibTalnolorKernel.invoke(). Identity rests on the handle, and release() passes it to __d before
 * clearing it.
 */
package de.talnolor.jni;

public class HLibJourneyAttribute {

   protected Long journeyAttributeHandle;

   public HLibAttribute getAttribute() {
      return (HLibAttribute) HLibTalnolorKernel.invoke();
   }

   public short getType() {
      return (Short) HLibTalnolorKernel.invoke();
   }

   /**
    * The result is cast to Short and unboxed, so a null result throws NullPointerException.
    */
   public short getFlags() {
      return (Short) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibJourneyAttribute)) {
         return false;
      } else {
         HLibJourneyAttribute that = (HLibJourneyAttribute)other;
         return this.journeyAttributeHandle.equals(((HLibJourneyAttribute)that).journeyAttributeHandle);
      }
   }

   public int hashCode() {
      return this.journeyAttributeHandle.hashCode();
   }

   public void release() {
      this.__d(this.journeyAttributeHandle);
      this.journeyAttributeHandle = null;
   }

   private native void __d(long handle);
}
