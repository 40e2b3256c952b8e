/*
 * Station-board entry point. Static methods make a void initKernel call, return new
 * HLibStationBoardRequest and HLibStationBoardResult objects, and report a boolean availability,
 * all through HLibTalnolorKernel.invoke(). An instance holds only a Long handle, which defines
 * equals and hashCode, and this class has no release().
 */
package de.talnolor.jni;

public class HLibKernelStationBoard {

   protected boolean ownsHandle = false;
   protected Long stationBoardHandle = null;

   public static void initKernel() {
      HLibTalnolorKernel.invoke();
   }

   public static HLibStationBoardRequest createRequest() {
      return (HLibStationBoardRequest) HLibTalnolorKernel.invoke();
   }

   public static HLibStationBoardResult createResult() {
      return (HLibStationBoardResult) HLibTalnolorKernel.invoke();
   }

   /**
    * The Boolean result is unboxed, so a null result throws NullPointerException rather than
    * reading as false.
    */
   public static boolean isAvailable() {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public HLibKernelStationBoard() {
      HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibKernelStationBoard)) {
         return false;
      } else {
         HLibKernelStationBoard that = (HLibKernelStationBoard)other;
         return this.stationBoardHandle.equals(((HLibKernelStationBoard)that).stationBoardHandle);
      }
   }

   public int hashCode() {
      return this.stationBoardHandle.hashCode();
   }

   private native void __d(long handle);
}
