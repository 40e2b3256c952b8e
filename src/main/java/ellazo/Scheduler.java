/*
 * Contract for delayed work: resuming a continuation after a delay, or running a runnable after a
 * delay and returning a handle. DefaultScheduling forwards the second call to the shared default
 * scheduler.
 */
package ellazo;

public interface Scheduler {
    void scheduleResume(long durationMillis, CancellableContinuation2 continuation);

    ScheduledHandle schedule(long durationMillis, Runnable runnable, ExecutionContext coroutineContext);

    public final static class DefaultScheduling {
        public static ScheduledHandle schedule(long durationMillis, Runnable runnable, ExecutionContext coroutineContext) {
            return DefaultSchedulers.defaultScheduler.schedule(durationMillis, runnable, coroutineContext);
        }
    }
}
