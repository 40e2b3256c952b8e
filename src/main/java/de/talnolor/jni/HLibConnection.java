/*
 * Wraps a native connection by its Long handle and gives its transfer count, departure time, id,
 * duration, date and description, with sections read by index through getSectionAt alongside
 * getSectionCount. Each value comes from HLibTalnolorKernel.invoke(), cast to the return type.
 * Handle equality defines equals and hashCode, and release() hands the handle to __d and clears
 * it.
 */
package de.talnolor.jni;

public class HLibConnection {

   protected Long connectionHandle;

   public int getTransfers() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibTime getDepartureTime() {
      return (HLibTime) HLibTalnolorKernel.invoke();
   }

   /**
    * The id is cast to Long and unboxed to long. It is a separate value from connectionHandle,
    * which is the only thing equals compares.
    */
   public long getId() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   public int getDuration() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public HLibDate getDate() {
      return (HLibDate) HLibTalnolorKernel.invoke();
   }

   public HLibString getDescription() {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibConSection getSectionAt(int index) {
      return (HLibConSection) HLibTalnolorKernel.invoke();
   }

   public int getSectionCount() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibConnection)) {
         return false;
      } else {
         HLibConnection that = (HLibConnection)other;
         return this.connectionHandle.equals(((HLibConnection)that).connectionHandle);
      }
   }

   public int hashCode() {
      return this.connectionHandle.hashCode();
   }

   /**
    * Run this once only: a second call unboxes a null handle and throws NullPointerException.
    */
   public void release() {
      this.__d(this.connectionHandle);
      this.connectionHandle = null;
   }

   private native void __d(long handle);
}
