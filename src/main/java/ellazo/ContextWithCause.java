/*
 * Coroutine context that carries a Throwable next to a wrapped context; every context operation is
 * forwarded to the wrapped context, so the cause never affects lookups, folding or key removal.
 */
package ellazo;

import kotlin.jvm.functions.Function2;

public final class ContextWithCause implements CoroutineContext2 {
   public final CoroutineContext2 context;
   public final Throwable cause;

   public ContextWithCause(CoroutineContext2 context, Throwable cause) {
      this.cause = cause;
      this.context = context;
   }

   @Override
   public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext2.Element, ? extends R> operation) {
      return this.context.fold(initial, operation);
   }

   @Override
   public final CoroutineContext2 plus(CoroutineContext2 other) {
      // The combined context comes from the wrapped one alone, so the cause is not carried into
      // it.
      return this.context.plus(other);
   }

   @Override
   public final CoroutineContext2 minusKey(CoroutineContext2.Key<?> key) {
      return this.context.minusKey(key);
   }

   @Override
   public final <E extends CoroutineContext2.Element> E get(CoroutineContext2.Key<E> key) {
      return this.context.get(key);
   }
}
