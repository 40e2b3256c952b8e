/*
 * Adapts a plain Executor to the Scheduler contract used by coroutines. dispatch hands runnables
 * straight to the executor. Delayed work uses the executor's own scheduling only when it is a
 * ScheduledExecutorService, and otherwise falls back to DelayExecutor.INSTANCE. A
 * RejectedExecutionException is turned into a CancellationException with the rejection as its
 * cause and passed to CoroutineUtils.cancel for the affected context before the fallback path
 * runs. close shuts the executor down when it is an ExecutorService, and equality and hashing
 * follow the executor's identity.
 */
package ellazo;

import kotlinx.coroutines.DisposableHandle;
import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends CloseableKeyHolder implements Scheduler {
    /**
     * Compared by reference in equals, so two dispatchers wrapping the same executor instance are
     * equal and share a hash code.
     */
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        Method method = ExecutorReflection.setRemoveOnCancelPolicyMethod;
        // Invokes the reflected method with true on a scheduled thread pool, if it was found; failures are ignored
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor) executor : null;
            if (scheduledThreadPoolExecutor != null) {
                Method setRemoveOnCancelPolicyMethod = ExecutorReflection.setRemoveOnCancelPolicyMethod;
                if (setRemoveOnCancelPolicyMethod != null) {
                    setRemoveOnCancelPolicyMethod.invoke(scheduledThreadPoolExecutor, Boolean.valueOf(true));
                }
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public final void scheduleResumeAfterDelay(long delayMillis, CancellableContinuation2 cancellableContinuation) {
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        ScheduledFuture schedule = null;
        if (scheduledExecutorService != null) {
            try {
                schedule = scheduledExecutorService.schedule(new CompletionRunnable(this, cancellableContinuation), delayMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                CoroutineUtils.cancel(cancellableContinuation.context, cancellationException);
            }
        }
        if (schedule != null) {
            // Attaches a FutureHandle around the scheduled future as the continuation's
            // cancellation handler; the fallback branch registers none here.
            cancellableContinuation.invokeOnCancellation(new FutureHandle(schedule));
        } else {
            DelayExecutor.INSTANCE.scheduleResumeAfterDelay(delayMillis, cancellableContinuation);
        }
    }

    @Override
    public final void dispatch(CoroutineContext2 coroutineContext, Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            CoroutineUtils.cancel(coroutineContext, cancellationException);
            Dispatchers.Default.dispatch(coroutineContext, runnable);
        }
    }


    @Override
    public final DisposableHandle schedule(long delayMillis, Runnable runnable, CoroutineContext2 coroutineContext) {
        ScheduledFuture schedule = null;
        Executor executor = this.executor;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null) {
            try {
                schedule = scheduledExecutorService.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                CoroutineUtils.cancel(coroutineContext, cancellationException);
            }
        }
        return schedule != null ? new FutureDisposableHandle(schedule) : DelayExecutor.INSTANCE.schedule(delayMillis, runnable, coroutineContext);
    }

    @Override
    public final void close() {
        Executor executor = this.executor;
        ExecutorService executorService = executor instanceof ExecutorService ? (ExecutorService) executor : null;
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object object) {
        return object instanceof ExecutorDispatcher && ((ExecutorDispatcher) object).executor == executor;
    }

    @Override
    public final int hashCode() {
        // Identity hashing matches the reference check in equals, even when the executor overrides
        // hashCode.
        return System.identityHashCode(executor);
    }

    @Override
    public final String toString() {
        return executor.toString();
    }
}
