/*
 * Holder for a volatile job reference and a volatile int closed flag. The job field is registered
 * for atomic updates through a field updater.
 */
package ellazo;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CloseableJobHolder {
    private volatile Object _closeWaitJob;
    private volatile int closed;

    static {
        AtomicReferenceFieldUpdater.newUpdater(CloseableJobHolder.class, Object.class, "_closeWaitJob");
    }
}
