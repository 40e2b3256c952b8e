package ellazo;

import android.os.StrictMode;

/**
 * The settings of a worker thread that {@link DeferredRunnable3} kind 0 applies before it runs
 * its task: the thread's priority and, if set, its StrictMode policy.
 */
public final class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
