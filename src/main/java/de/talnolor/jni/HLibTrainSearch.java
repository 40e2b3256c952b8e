/*
 * Runs a train search. startSearch takes a query, location, date, time, two filter strings, a flag
 * and a long, and returns a boolean. Results are read as a count, a search id, and per-id origin,
 * destination, via, note and train handle, with cancelSearch() as a separate void call. Each
 * method delegates to HLibTalnolorKernel.invoke() and casts the result. Instances compare by their
 * Long handle and have no release().
 */
package de.talnolor.jni;

public class HLibTrainSearch {

   protected boolean ownsHandle = false;
   protected Long trainSearchHandle = null;

   public HLibTrainSearch() {
      HLibTalnolorKernel.invoke();
   }

   public boolean startSearch(HLibString query, HLibLocation location, HLibDate date, HLibTime time, HLibString primaryFilter, HLibString secondaryFilter, boolean flag, long value) {
      return (Boolean) HLibTalnolorKernel.invoke();
   }

   public int getResultCount() {
      return (Integer) HLibTalnolorKernel.invoke();
   }

   /**
    * The id is unboxed from Long, so a null result throws NullPointerException.
    */
   public long getSearchId() {
      return (Long) HLibTalnolorKernel.invoke();
   }

   public HLibString getOrigin(long id) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getDestination(long id) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getVia(long id) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   public HLibString getNote(long id) {
      return (HLibString) HLibTalnolorKernel.invoke();
   }

   /**
    * Returns an HLibTrainHandle that can be passed to HLibTrain's constructor.
    */
   public HLibTrainHandle getTrain(long id) {
      return (HLibTrainHandle) HLibTalnolorKernel.invoke();
   }

   public void cancelSearch() {
      HLibTalnolorKernel.invoke();
   }

   public boolean equals(Object other) {
      if(!(other instanceof HLibTrainSearch)) {
         return false;
      } else {
         HLibTrainSearch that = (HLibTrainSearch)other;
         return this.trainSearchHandle.equals(((HLibTrainSearch)that).trainSearchHandle);
      }
   }

   public int hashCode() {
      return this.trainSearchHandle.hashCode();
   }

   private native void __d(long handle);
}
