/*
 * Wraps a native train, built by default or from an HLibTrainHandle. It exposes the train's date,
 * indexed stops, stop types, names, field strings, platforms, operators and categories, along with
 * counts and capacity. The three load methods each take an index and two int arrays and return a
 * boolean from HLibTalnolorKernel.invoke(). Every getter casts the invoke() result, and release()
 * hands the handle to __d before clearing it.
 */
package de.talnolor.jni;

public class HLibTrain {

   protected boolean ownsHandle = false;
   protected Long trainHandle = null;

   public HLibTrain() {
      HLibTalnolorKernel.invoke();
   }

   /**
    * HLibConSection, HLibStationBoardResult and HLibTrainSearch return HLibTrainHandle objects, so
    * this constructor links those classes to a full train wrapper.
    */
   public HLibTrain(HLibTrainHandle handle) {
      HLibTalnolorKernel.invoke();
   }

   public HLibDate getDate() {
      return (HLibDate) HLibTalnolorKernel.invoke();
   }

   public int getAttributeValue(int index, int attribute) {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public int getSectionCount() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibBasicStop getStopAt(int index) {
      return (HLibBasicStop) HLibTalnolorKernel.invoke();
   }

   public int getStopTypeAt(int index) {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibString getStringAt(int index, int field) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   /**
    * The Boolean result is unboxed, so a null result throws NullPointerException. This method also
    * takes an extra int count that loadTimes and loadPlatforms do not.
    */
   public boolean loadStopData(int index, int[] firstValues, int[] secondValues, int count) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public int getStopCount() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibString getNameAt(int index) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public boolean loadTimes(int index, int[] firstValues, int[] secondValues) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public int getCapacity() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibString getPlatformAt(int index) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getOperatorAt(int index) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getCategoryAt(int index) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public boolean loadPlatforms(int index, int[] firstValues, int[] secondValues) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibTrain)) {
         return false;
      } else {
         HLibTrain that = (HLibTrain)other;
         // Equality compares handles only, and a released train, whose handle is null, throws
         // NullPointerException here.
         return this.trainHandle.equals(((HLibTrain)that).trainHandle);
      }
   }

   public int hashCode() {
      return this.trainHandle.hashCode();
   }

   /**
    * The handle must still be set: unboxing it for __d throws NullPointerException on a second
    * call.
    */
   public void release() {
      this.__d(this.trainHandle);
      this.trainHandle = null;
   }

   private native void __d(long handle);
}
