/*
 * Records the cancellation of a continuation as a failure result. When no cause is given, it uses
 * a CancellationException that names the continuation.
 */
package ellazo;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

@SuppressWarnings("unused")
public final class CancelledContinuation extends FailureResult {
    /**
     * The updater requires a volatile int field named exactly "_resumed"; renaming that field
     * makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    private volatile int _resumed = 0;

    public CancelledContinuation(Continuation<?> continuation, Throwable cause, boolean handled) {
        super(cause != null ? cause : new CancellationException("Continuation " + continuation + " was cancelled normally"), handled);
    }

}
