/*
 * Fixed ring buffer of 128 task slots, with producer and consumer counters changed atomically
 * through field updaters. pushTask writes at the producer index, pollTask claims the consumer
 * index by compare-and-set, and stealTask removes a given slot by compare-and-set. Tasks whose
 * context mode is 1 are counted in blockingTasksInBuffer while they sit in the buffer.
 */
package ellazo;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater;
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater;
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater;
    public static final AtomicIntegerFieldUpdater producerIndexUpdater;
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    public final AtomicReferenceArray<ScheduledTask> taskBuffer;

    static {
        lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
        producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
        consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
        blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
    }

    public TaskQueue() {
        // ring buffer of 128 slots, indices are masked with 127
        this.taskBuffer = new AtomicReferenceArray<>(128);
    }

    public final ScheduledTask pushTask(ScheduledTask task) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = producerIndexUpdater;
        // The buffer counts as full with 127 outstanding tasks. For example, producer 200 and
        // consumer 73 differ by 127, so the task is handed back; a null return means it was
        // stored.
        if (atomicIntegerFieldUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.getMode() == 1) {
            // The blocking count rises before the slot is written.
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        // Masking keeps the index within 0 to 127; producer index 130 maps to slot 2.
        int i = atomicIntegerFieldUpdater.get(this) & 127;
        // A slot can still be non-null if a consumer has advanced the index but not yet cleared
        // it, so the producer yields until it empties.
        while (this.taskBuffer.get(i) != null) {
            Thread.yield();
        }
        // The slot is written before producerIndex advances, so a consumer that sees the new index
        // finds the task in place.
        this.taskBuffer.lazySet(i, task);
        atomicIntegerFieldUpdater.incrementAndGet(this);
        return null;
    }

    public final ScheduledTask pollTask() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = consumerIndexUpdater;
            int i = atomicIntegerFieldUpdater.get(this);
            // Equal indices mean the queue is empty.
            if (i - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int i2 = i & 127;
            // Losing the compare-and-set means another consumer took this index, and the loop
            // retries.
            if (atomicIntegerFieldUpdater.compareAndSet(this, i, i + 1)) {
                ScheduledTask andSet = this.taskBuffer.getAndSet(i2, null);
                // A null slot means the task was stolen after the index was claimed, so the loop
                // moves on.
                if (andSet == null) {
                    continue;
                } else {
                    if (andSet.taskContext.getMode() == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return andSet;
                }
            }
        }
    }

    /**
     * Takes the raw index i and the wanted kind z, where true means mode 1. A task is returned
     * only if its mode matches z.
     */
    public final ScheduledTask stealTask(int i, boolean z) {
        int i2 = i & 127;
        ScheduledTask scheduledTask = this.taskBuffer.get(i2);
        if (scheduledTask == null || (scheduledTask.taskContext.getMode() == 1) != z) {
            return null;
        }
        // Retries while the same task is still in the slot, and returns null as soon as someone
        // else has changed the slot.
        while (!this.taskBuffer.compareAndSet(i2, scheduledTask, null)) {
            if (this.taskBuffer.get(i2) != scheduledTask) {
                return null;
            }
        }
        if (z) {
            blockingTasksInBufferUpdater.decrementAndGet(this);
        }
        return scheduledTask;
    }
}
