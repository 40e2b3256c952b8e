/*
 * Static methods test an HLibString against prefix and suffix matching with an int limit, report a
 * count, and look up an HLibLocation by a long id, each by delegating to
 * HLibTalnolorKernel.invoke(). Instances carry only a Long handle for equals and hashCode, and
 * this class has no release().
 */
package de.talnolor.jni;

public class HLibNGramSearch {

   protected boolean ownsHandle = false;
   protected Long nGramSearchHandle = null;

   public static boolean matchesPrefix(HLibString text, int limit) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public static boolean matchesSuffix(HLibString text, int limit) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   /**
    * The count is unboxed from Long, so a null result throws NullPointerException instead of
    * giving zero.
    */
   public static long getCount() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   /**
    * The returned HLibLocation has its own handle and its own release() method.
    */
   public static HLibLocation getLocationById(long id) {
      return (HLibLocation) HLibTalnolorKernel.invoke();
   }

   public HLibNGramSearch() {
      HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibNGramSearch)) {
         return false;
      } else {
         HLibNGramSearch that = (HLibNGramSearch)other;
         return this.nGramSearchHandle.equals(((HLibNGramSearch)that).nGramSearchHandle);
      }
   }

   public int hashCode() {
      return this.nGramSearchHandle.hashCode();
   }

   private native void __d(long handle);
}
