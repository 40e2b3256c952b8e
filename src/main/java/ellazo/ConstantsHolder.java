/*
 * Holds a singleton plus static references to the default, unconfined and IO scheduler instances,
 * so callers share one reference per dispatcher.
 */
package ellazo;

import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Maintenance class for reused constants
 */
public final class ConstantsHolder {
    public static final ConstantsHolder INSTANCE = new ConstantsHolder();
    public static final DefaultScheduler DEFAULT = DefaultScheduler.INSTANCE;
    public static final UnconfinedDispatcher UNCONFINED = UnconfinedDispatcher.INSTANCE;
    public static final IoScheduler IO = IoScheduler.INSTANCE;
}
