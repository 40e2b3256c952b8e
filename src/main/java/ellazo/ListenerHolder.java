/*
 * Holds a result listener that any thread can clear. dispatchResult checks under the lock that the
 * listener is still set and, if it is, hands the result to the executor wrapped in a
 * ListenerDispatchRunnable.
 */
package ellazo;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ListenerHolder implements TaskCompletionListener {
    public final Executor executor;

    public ListenerHolder(Executor executor, TaskResultListener  listener) {
        this.executor =executor;
        this.listener = listener;
    }
    /**
     * Guards listener; both clearing it and the null check in dispatchResult take this lock.
     */
    public final Object lock = new Object();
    @Nullable
    @GuardedBy("mLock")
    public TaskResultListener  listener;
    @Override
    public final void clearListener() {
        synchronized (lock) {
            this.listener = null;
        }
    }
    @Override
    public final void dispatchResult(CacheResult cacheResult) {
        synchronized (lock) {
            if (this.listener == null) {
                return;
            }
        }
        executor.execute(new ListenerDispatchRunnable(this, cacheResult));
    }
}
