/*
 * Wraps a suspending block as a lazily started operation: the coroutine is created unintercepted
 * at construction, with this object as both receiver and completion, and is resumed only when
 * onStart runs.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

public final class CoroutineBlockOperation<T> extends SuspendableOperation<T> {
    public final Continuation<Unit> coroutine;

    public CoroutineBlockOperation(CoroutineContext2 context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        // Passing false as the active flag keeps the operation inactive until it is started.
        super(context, false);
        this.coroutine = DecodeFileDescriptor.createCoroutineUnintercepted(this, this, block);
    }

    @Override // ellazo.AbstractCoroutine
    public final void onStart() {
        // Runs the lazily created coroutine once the operation is started
        try {
            Job2.resumeCancellableWith(DecodeFileDescriptor.intercepted(this.coroutine), Unit.INSTANCE, null);
        } catch (Throwable e) {
            // A failure while resuming completes this operation with that failure before it is
            // rethrown to the caller of onStart.
            resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }
}
