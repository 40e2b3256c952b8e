/*
 * Builds the base flow with true and attaches the given parent. await delegates to
 * awaitCompletion, and onError tries to complete the flow with a FailureResult holding the
 * throwable.
 */
package ellazo;

public final class ResumableFlow<T> extends AbstractFlow implements ContinuationSink<T> {
    public ResumableFlow(ContinuationRef continuationRef) {
        super(true);
        attachParent(continuationRef);
    }

    @Override
    public final Object await(Continuation<? super T> continuation) {
        return awaitCompletion((Continuation) continuation);
    }

    @Override
    public final boolean onError(Throwable th) {
        return tryComplete(new FailureResult(th, false));
    }
}
