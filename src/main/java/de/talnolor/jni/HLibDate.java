/*
 * Wraps a native date by its Long handle, built either by default or from a long value, and reads
 * validity, day, month and year through HLibTalnolorKernel.invoke(). equals and hashCode compare
 * the handle, and release() passes it to __d and then clears it.
 */
package de.talnolor.jni;

public class HLibDate {

   protected boolean ownsHandle = false;
   protected Long dateHandle = null;

   public HLibDate() {
      HLibTalnolorKernel.invoke();
   }

   public HLibDate(long value) {
      HLibTalnolorKernel.invoke();
   }

   public boolean isValid() {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public int getDay() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public int getMonth() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public int getYear() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibDate)) {
         return false;
      } else {
         HLibDate that = (HLibDate)other;
         // Equality needs a non-null handle on this object, so comparing a released date throws
         // NullPointerException.
         return this.dateHandle.equals(((HLibDate)that).dateHandle);
      }
   }

   /**
    * Hashing a released date throws NullPointerException, so remove dates from hash-based
    * collections before calling release().
    */
   public int hashCode() {
      return this.dateHandle.hashCode();
   }

   public void release() {
      this.__d(this.dateHandle);
      this.dateHandle = null;
   }

   private native void __d(long handle);
}
