/*
 * Executor that wraps each submitted task so that any Exception it throws is logged under the tag
 * Executor instead of reaching the delegate's worker thread; Errors are not caught and still
 * propagate.
 */
package ellazo;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExceptionLoggingExecutor implements Executor {

    public final Executor delegate;

    public static final class LoggingRunnable implements Runnable {
        public final Runnable task;

        public LoggingRunnable(final Runnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                task.run();
            }
            catch (final Exception e) {
                AppLog.error("Executor", "Background execution failure.", e);
            }
        }
    }

    public ExceptionLoggingExecutor(final ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(final Runnable command) {
        // The wrapping happens on every call, so the delegate only ever receives logging wrappers
        // and never a raw task.
        final Runnable loggedTask = new LoggingRunnable(command);
        delegate.execute(loggedTask);
    }
}
