/*
 * Scope that counts holds in one long and runs queued tasks one at a time. Each write hold adds
 * 2^32 and each other hold adds 1, so the upper 32 bits count write holds. For example, one write
 * hold plus two others gives 4294967298.
 */
package ellazo;

public abstract class ReferenceCountedTask extends CoroutineScope2 {

    public static final int DEFAULT = 0;
    public long refs;
    public boolean shutdownRequested;
    public TaskDeque<QueuedTask<?>> taskQueue;

    public final boolean isHeld() {
        // True whenever at least one write hold is counted, whatever the low count is.
        return refs >= 4294967296L;
    }

    public long getNextDelay() {
        // Runs at most one task per call. The result is 0 if a task ran, so the caller polls
        // again, and Long.MAX_VALUE if nothing was queued.
        if (runNextTask()) {
            return 0;
        }
        return Long.MAX_VALUE;
    }

    public final boolean runNextTask() {
        TaskDeque<QueuedTask<?>> queue = taskQueue;
        if (queue == null) {
            return false;
        }
        // Tasks run in the order they were enqueued.
        QueuedTask<?> task = queue.isEmpty() ? null : queue.removeFirst();
        if (task == null) {
            return false;
        } else {
            task.run();
            return true;
        }
    }

    public final void release(boolean write) {
        long r = refs - (write ? 4294967296L : 1L);
        refs = r;
        // shutdown only runs once the count drops to zero or below and a shutdown was flagged.
        if (r < 1) {
            if (shutdownRequested) {
                shutdown();
            }
        }
    }

    public final void enqueue(QueuedTask<?> task) {
        TaskDeque<QueuedTask<?>> queue = taskQueue;
        if (queue == null) {
            // The deque is created lazily on the first enqueue, so runNextTask treats a null queue
            // as empty.
            queue = new TaskDeque<>();
            taskQueue = queue;
        }
        queue.addLast(task);
    }

    public final void acquire(boolean write) {
        refs += (write ? 4294967296L : 1L);
        if (!write) {
            shutdownRequested = true;
        }
    }

    public void shutdown() {
    }

}
