/*
 * Wraps a native location by its Long handle, built by default or from a long, and reads its two
 * ids, names, position and type through HLibTalnolorKernel.invoke(). HLibNGramSearch and
 * HLibNearSearch return these objects, while HLibStationBoardRequest and HLibTrainSearch take them
 * as input. equals and hashCode depend on the handle, and release() clears it after calling __d.
 */
package de.talnolor.jni;

public class HLibLocation {

   protected boolean ownsHandle = false;
   protected Long locationHandle = null;

   public HLibLocation() {
      HLibTalnolorKernel.invoke();
   }

   public HLibLocation(long value) {
      HLibTalnolorKernel.invoke();
   }

   public long getId() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   public long getGlobalId() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   public HLibString getName() {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getShortName() {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   /**
    * The position arrives as a single long, unboxed from Long, so a null result throws
    * NullPointerException.
    */
   public long getPosition() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   public int getType() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibLocation)) {
         return false;
      } else {
         HLibLocation that = (HLibLocation)other;
         // Only handles are compared, so two separately built wrappers are equal exactly when they
         // hold equal handle values.
         return this.locationHandle.equals(((HLibLocation)that).locationHandle);
      }
   }

   public int hashCode() {
      return this.locationHandle.hashCode();
   }

   public void release() {
      this.__d(this.locationHandle);
      this.locationHandle = null;
   }

   private native void __d(long handle);
}
