/*
 * Runs a continuation on the finished result of a preceding task and relays the outcome to the
 * completer. Exceptions become failures and cancellation becomes a cancel. A returned task gets
 * success, failure and cancel listeners on the direct executor, so the completer finishes when
 * that task does.
 */
package ellazo;

import java.util.concurrent.CancellationException;

/**
 * Runnable which executes a continuation with the resulting data from a preceding task,
 * and completes again.
 */
public final class ContinuationRunnable implements Runnable {

    public final ContinuationCompleter completer;
    public final PendingTask task;

    public ContinuationRunnable(final ContinuationCompleter completer,
                         final PendingTask task) {

        this.completer = completer;
        this.task = task;
    }

    @Override
    public final void run() {

        TaskResult continuationResult;

        try {
            continuationResult = completer.continuation.then(task.getResult());

        } catch (final TaskException taskException) {

            // The cause is reported when it is an Exception; otherwise, for example with an Error
            // cause, the wrapper itself is reported.
            final Throwable te = taskException.getCause();
            if (te instanceof Exception) {
                completer.onFailure((Exception) te);
            } else {
                completer.onFailure(taskException);
            }
            return;
        } catch (final CancellationException ignored) {
            completer.onCanceled();
            return;

        } catch (final Exception e) {
            completer.onFailure(e);
            return;
        }

        // A null task from the continuation counts as a failure, not a success.
        if (continuationResult == null) {
            completer.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // With the direct executor each listener runs on the thread that completes the returned
        // task.
        continuationResult.addOnSuccessListener(TaskExecutors.directExecutor, completer);
        continuationResult.addOnFailureListener(TaskExecutors.directExecutor, completer);
        continuationResult.addOnCanceledListener(TaskExecutors.directExecutor, completer);
    }
}
