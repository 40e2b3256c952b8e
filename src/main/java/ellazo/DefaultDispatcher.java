/*
 * Routes coroutine blocks to the shared default scheduler as non-blocking tasks, where the last
 * flag is false for a normal dispatch and true for a yield. limitedParallelism returns this
 * dispatcher itself when the limit is at least the maximum pool size, and otherwise wraps it in a
 * LimitedDispatcher with that limit.
 */
package ellazo;

import kotlin.coroutines.CoroutineContext;
import androidx.core.util.Preconditions;

public final class DefaultDispatcher extends CoroutineDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        DispatcherRegistry.defaultScheduler.scheduler.submit(block, SchedulerConstants.NON_BLOCKING, false);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        DispatcherRegistry.defaultScheduler.scheduler.submit(block, SchedulerConstants.NON_BLOCKING, true);
    }

    public final CoroutineDispatcher limitedParallelism(int i) {
        Preconditions.checkPositive(i);
        if (i >= SchedulerConstants.maxPoolSize) {
            return this;
        }
        Preconditions.checkPositive(i);
        return new LimitedDispatcher(this, i);
    }
}
