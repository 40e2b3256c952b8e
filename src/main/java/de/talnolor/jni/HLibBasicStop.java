/*
 * Wraps a native stop by its Long handle: the location, indexed names and times, and flag tests
 * all come from HLibTalnolorKernel.invoke(), cast to the declared type. equals and hashCode use
 * the handle, and release() passes it to the native __d and then nulls it.
 */
package de.talnolor.jni;

public class HLibBasicStop {

   protected Long basicStopHandle;

   public HLibLocation getLocation() {
      return (HLibLocation) HLibTalnolorKernel.invoke();
   }

   public HLibString getNameAt(int index) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibTime getTimeAt(int index) {
      return (HLibTime) HLibTalnolorKernel.invoke();
   }

   public boolean hasFlag(int flag) {
      // The Boolean result is unboxed, so a null result throws NullPointerException rather than
      // reading as false.
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibBasicStop)) {
         return false;
      } else {
         HLibBasicStop that = (HLibBasicStop)other;
         return this.basicStopHandle.equals(((HLibBasicStop)that).basicStopHandle);
      }
   }

   public int hashCode() {
      return this.basicStopHandle.hashCode();
   }

   /**
    * Call this at most once. A second call unboxes the now-null handle and throws
    * NullPointerException, and equals and hashCode throw the same way after release.
    */
   public void release() {
      this.__d(this.basicStopHandle);
      this.basicStopHandle = null;
   }

   private native void __d(long handle);
}
