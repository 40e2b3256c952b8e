/*
 * Completes the wrapped callbacks' result source with null whenever a task reports completion; the
 * task argument itself is never read.
 */
package ellazo;

public final class CompletionCallbackAdapter implements OnTaskCompleteListener {
    public final AsyncOperation.Callbacks callbacks;

    public CompletionCallbackAdapter(AsyncOperation.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onComplete(PendingTask task) {
        callbacks.resultSource.setResult(null);
    }
}
