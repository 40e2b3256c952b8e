/*
 * Holds station-board results read by index: a count, per-entry strings selected by a field
 * number, train handles, locations, platforms, times and delays, each fetched with
 * HLibTalnolorKernel.invoke() and cast. Objects come from this constructor or from
 * HLibKernelStationBoard.createResult(). equals and hashCode use the Long handle, and the returned
 * HLibTrainHandle, HLibLocation and HLibTime objects each have their own release().
 */
package de.talnolor.jni;

public class HLibStationBoardResult {

   protected boolean ownsHandle = false;
   protected Long resultHandle = null;

   public HLibStationBoardResult() {
      HLibTalnolorKernel.invoke();
   }

   public int getCount() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibString getStringAt(int index, int field) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibTrainHandle getTrainHandleAt(int index) {
      return (HLibTrainHandle) HLibTalnolorKernel.invoke();
   }

   public HLibLocation getLocationAt(int index) {
      return (HLibLocation) HLibTalnolorKernel.invoke();
   }

   public HLibString getPlatformAt(int index) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibTime getTimeAt(int index) {
      return (HLibTime) HLibTalnolorKernel.invoke();
   }

   /**
    * The delay is unboxed from Integer, so no entry reports a delay as null; a null from invoke()
    * throws NullPointerException.
    */
   public int getDelayAt(int index) {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibStationBoardResult)) {
         return false;
      } else {
         HLibStationBoardResult that = (HLibStationBoardResult)other;
         return this.resultHandle.equals(((HLibStationBoardResult)that).resultHandle);
      }
   }

   public int hashCode() {
      return this.resultHandle.hashCode();
   }

   private native void __d(long handle);
}
