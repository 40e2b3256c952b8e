/*
 * Wraps a native train reference, built by default or from an HLibString name, and HLibTrain's
 * constructor accepts it. getName returns an HLibString through HLibTalnolorKernel.invoke(). The
 * Long in trainHandleRef defines equals and hashCode, and release() passes it to __d and clears
 * it.
 */
package de.talnolor.jni;

public class HLibTrainHandle {

   protected boolean ownsHandle = false;
   protected Long trainHandleRef = null;

   public HLibTrainHandle() {
      HLibTalnolorKernel.invoke();
   }

   public HLibTrainHandle(HLibString name) {
      HLibTalnolorKernel.invoke();
   }

   public HLibString getName() {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibTrainHandle)) {
         return false;
      } else {
         HLibTrainHandle that = (HLibTrainHandle)other;
         return this.trainHandleRef.equals(((HLibTrainHandle)that).trainHandleRef);
      }
   }

   public int hashCode() {
      return this.trainHandleRef.hashCode();
   }

   /**
    * Call this once only: after the field is nulled, a second call fails while unboxing.
    */
   public void release() {
      this.__d(this.trainHandleRef);
      this.trainHandleRef = null;
   }

   private native void __d(long handle);
}
