/*
 * Base coroutine that also acts as a Deferred; await hands the continuation to the inherited
 * awaitInternal, which supplies the coroutine's result.
 */
package ellazo;

import kotlinx.coroutines.AbstractCoroutine;

public class SuspendableOperation<T> extends AbstractCoroutine<T> implements Deferred<T> {
    public SuspendableOperation(CoroutineContext2 context, boolean active) {
        super(context, active);
    }

    @Override // ellazo.Deferred
    public final Object await(Continuation<? super T> continuation) {
        return awaitInternal((Continuation) continuation);
    }
}
