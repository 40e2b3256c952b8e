/*
 * Wraps one native connection section by its Long handle and reads its point count, journey
 * attributes, departure and arrival stops, time, date, indexed stops, length and train handle.
 * Every getter delegates to HLibTalnolorKernel.invoke() and casts the result, and the primitive
 * getters then unbox it. The HLibBasicStop, HLibJourneyAttribute and HLibTrainHandle objects
 * returned here each have their own release(); release() here covers only this section's handle.
 */
package de.talnolor.jni;

public class HLibConSection {

   protected Long conSectionHandle;

   public int getPointCount() {
      // The result is unboxed from Integer, so a null result throws NullPointerException and a
      // value of another type throws ClassCastException.
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibJourneyAttribute getAttribute(int index, int subIndex) {
      return (HLibJourneyAttribute) HLibTalnolorKernel.invoke();
   }

   public int getValueAt(int index) {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibBasicStop getDeparture() {
      return (HLibBasicStop) HLibTalnolorKernel.invoke();
   }

   public HLibBasicStop getArrival() {
      return (HLibBasicStop) HLibTalnolorKernel.invoke();
   }

   public HLibTime getTime() {
      return (HLibTime) HLibTalnolorKernel.invoke();
   }

   public HLibDate getDate() {
      return (HLibDate) HLibTalnolorKernel.invoke();
   }

   public HLibBasicStop getStopAt(int index) {
      return (HLibBasicStop) HLibTalnolorKernel.invoke();
   }

   public int getLength() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibTrainHandle getTrainHandle() {
      return (HLibTrainHandle) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibConSection)) {
         return false;
      } else {
         HLibConSection that = (HLibConSection)other;
         // Two wrappers are equal when their handles are equal, even if they are separate Java
         // objects. A null handle on this side throws NullPointerException.
         return this.conSectionHandle.equals(((HLibConSection)that).conSectionHandle);
      }
   }

   public int hashCode() {
      return this.conSectionHandle.hashCode();
   }

   /**
    * The handle is unboxed for __d before the field is cleared. Reversing the two steps would make
    * the unboxing throw.
    */
   public void release() {
      this.__d(this.conSectionHandle);
      this.conSectionHandle = null;
   }

   private native void __d(long handle);
}
