/*
 * Runnable that, each time it runs, calls resumeUndispatched on the stored continuation with the
 * stored scope and Unit.
 */
package ellazo;

public final class CompletionRunnable implements Runnable {
    public final CancellableContinuation<Unit> deferred;
    public final CoroutineScope2 owner;

    public CompletionRunnable(CoroutineScope2 coroutineScope2, CancellableContinuation2 cancellableContinuation2) {
        this.owner = coroutineScope2;
        this.deferred = cancellableContinuation2;
    }

    @Override
    public final void run() {
        this.deferred.resumeUndispatched(this.owner, Unit.INSTANCE);
    }
}
