/*
 * Static methods check a point, given as two longs, against an int radius, give a search id, read
 * nearest locations and distances by a long index, and reset, each through
 * HLibTalnolorKernel.invoke(). Because these reads are static, they take an index rather than an
 * instance. An instance holds only a Long handle, used by equals and hashCode.
 */
package de.talnolor.jni;

public class HLibNearSearch {

   protected boolean ownsHandle = false;
   protected Long nearSearchHandle = null;

   public static boolean isWithinRadius(long x, long y, int radius) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public static long getSearchId() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   public static HLibLocation getNearestLocation(long index) {
      return (HLibLocation) HLibTalnolorKernel.invoke();
   }

   /**
    * The distance is unboxed from Integer, so a null result throws NullPointerException.
    */
   public static int getDistance(long index) {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   public static void reset() {
      HLibTalnolorKernel.invoke();
   }

   public HLibNearSearch() {
      HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibNearSearch)) {
         return false;
      } else {
         HLibNearSearch that = (HLibNearSearch)other;
         return this.nearSearchHandle.equals(((HLibNearSearch)that).nearSearchHandle);
      }
   }

   public int hashCode() {
      return this.nearSearchHandle.hashCode();
   }

   private native void __d(long handle);
}
