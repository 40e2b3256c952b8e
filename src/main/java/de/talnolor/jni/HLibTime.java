/*
 * Wraps a native time by its Long handle, built by default or from a long, and reads validity,
 * hour, minute and second through HLibTalnolorKernel.invoke(). Handle equality defines equals and
 * hashCode, and release() passes the handle to __d and then nulls it.
 */
package de.talnolor.jni;

public class HLibTime {

   protected boolean ownsHandle = false;
   protected Long timeHandle = null;

   public HLibTime() {
      HLibTalnolorKernel.invoke();
   }

   public HLibTime(long value) {
      HLibTalnolorKernel.invoke();
   }

   public boolean isValid() {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public int getHour() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public int getMinute() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public int getSecond() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibTime)) {
         return false;
      } else {
         HLibTime that = (HLibTime)other;
         return this.timeHandle.equals(((HLibTime)that).timeHandle);
      }
   }

   public int hashCode() {
      return this.timeHandle.hashCode();
   }

   /**
    * Run this at most once: a second call unboxes the null handle and throws NullPointerException.
    */
   public void release() {
      this.__d(this.timeHandle);
      this.timeHandle = null;
   }

   private native void __d(long handle);
}
