/*
 * Runs a callable on whatever thread executes it and reports the outcome to a pending task, either
 * as its result or as an exception.
 */
package ellazo;

import java.util.concurrent.Callable;

public final class CallableTaskRunner implements Runnable {
    public final Callable callable;
    public final PendingTask taskSource;

    public CallableTaskRunner(PendingTask taskSource, Callable callable) {
        this.taskSource = taskSource;
        this.callable = callable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.taskSource.setResult(this.callable.call());
        } catch (Exception e) {
            this.taskSource.setException(e);
        } catch (Throwable e) {
            this.taskSource.setException(new RuntimeException(e));
        }
    }
}
