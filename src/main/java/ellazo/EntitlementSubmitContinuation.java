/*
 * Continuation holding the suspended state of EntitlementDao2.DefaultImpls.submit: L$0 and L$1
 * keep the dao and list across suspension points, label records where to resume, and result
 * receives the resumed value.
 */
package ellazo;

import java.util.List;

@DebugMetadata(
      c = "de.talnolor.data.ticketing.EntitlementDao$DefaultImpls",
      f = "EntitlementDao.kt",
      l = {60, 61, 62},
      m = "submit"
   )
   public final class EntitlementSubmitContinuation extends ContinuationImpl {
      public EntitlementDao2 L$0;
      public List L$1;

      public Object result;
      public int label;

      public EntitlementSubmitContinuation(Continuation<? super EntitlementSubmitContinuation> continuation) {
         super((Continuation) continuation);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // The sign bit in label tells submit it is resuming this continuation, so it reads the
         // saved state rather than its null arguments.
         this.label |= Integer.MIN_VALUE;
         return EntitlementDao2.DefaultImpls.submit((EntitlementDao2)null, (List)null, this);
      }
   }
