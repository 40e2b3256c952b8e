/*
 * Builds a station-board query. Setters cover location, date with time and an int range, inclusion
 * of cancelled, realtime and nearby entries, and numbered option flags, and boolean checks test
 * for a location or for a train at a date and time. Every method delegates to
 * HLibTalnolorKernel.invoke(). Instances come from this constructor or from
 * HLibKernelStationBoard.createRequest() and compare by handle.
 */
package de.talnolor.jni;

public class HLibStationBoardRequest {

   protected boolean ownsHandle = false;
   protected Long requestHandle = null;

   public HLibStationBoardRequest() {
      HLibTalnolorKernel.invoke();
   }

   public void setLocation(HLibLocation location) {
      HLibTalnolorKernel.invoke();
   }

   public boolean hasLocation(HLibLocation location) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public void setIncludeCancelled(boolean enabled) {
      HLibTalnolorKernel.invoke();
   }

   /**
    * Date and time come in as separate HLibDate and HLibTime wrappers, so both must be built
    * before this call.
    */
   public void setDateTime(HLibDate date, HLibTime time, int range) {
      HLibTalnolorKernel.invoke();
   }

   public void setIncludeRealtime(boolean enabled) {
      HLibTalnolorKernel.invoke();
   }

   public void setIncludeNearby(boolean enabled) {
      HLibTalnolorKernel.invoke();
   }

   public void setOptionFlag(int flag, boolean enabled) {
      HLibTalnolorKernel.invoke();
   }

   /**
    * The Boolean result is unboxed, so a null result throws NullPointerException.
    */
   public boolean checkTrain(HLibTrainHandle train, HLibDate date, HLibTime time) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibStationBoardRequest)) {
         return false;
      } else {
         HLibStationBoardRequest that = (HLibStationBoardRequest)other;
         return this.requestHandle.equals(((HLibStationBoardRequest)that).requestHandle);
      }
   }

   public int hashCode() {
      return this.requestHandle.hashCode();
   }

   private native void __d(long handle);
}
