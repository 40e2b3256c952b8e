/*
 * Backs a queue with a chain of QueueSegment objects, reached through one atomically swapped
 * reference. offer, poll and clear each read the current segment and try their operation on it.
 * When the segment signals it can no longer serve, they allocate the next segment, compare-and-set
 * it in and retry. size reads the current segment's packed state word, and the first segment has
 * capacity 8.
 */
package ellazo;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue2<E> {

    /**
     * newUpdater finds _cur by name through reflection, so that field must stay a volatile Object
     * called _cur.
     */
    public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue2.class, Object.class, "_cur");

    private volatile Object _cur = new QueueSegment(8, false);

    public final boolean offer(E element) {
        while (true) {
            QueueSegment cur = (QueueSegment) CUR_UPDATER.get(this);
            // Result 0 returns true and result 2 returns false. Result 1 moves to a new segment
            // and retries the add there.
            int addResult = cur.tryAdd(element);

            switch (addResult) {
                case 0:
                    return true;
                case 1:
                    QueueSegment next = cur.allocateNext();
                    // The CAS loop ends once this thread installs next, or once another thread has
                    // already replaced cur; either way the outer loop retries on whichever segment
                    // is now current.
                    do {
                        // Attempt to publish the new segment
                        if (CUR_UPDATER.compareAndSet(this, cur, next)) {
                            break;
                        }
                        // Stop once another thread has replaced the segment
                    } while (CUR_UPDATER.get(this) == cur);
                    continue;
                case 2:
                    return false;
            }
        }
    }

    /**
     * Keeps replacing the current segment with its successor and returns only once the current one
     * reports isClosed.
     */
    public final void clear() {
        while (true) {
            QueueSegment cur = (QueueSegment) CUR_UPDATER.get(this);
            if (cur.isClosed()) {
                return;
            }

            QueueSegment next = cur.allocateNext();
            do {
                if (CUR_UPDATER.compareAndSet(this, cur, next)) {
                    break;
                }
            } while (CUR_UPDATER.get(this) == cur);
        }
    }

    public final int size() {
        QueueSegment segment = (QueueSegment) CUR_UPDATER.get(this);
        // Head sits in bits 0-29 and tail in bits 30-59. Masking the difference with 0x3fffffff
        // keeps it non-negative across wraparound; for example, tail 2 and head 0x3ffffffe give 4.
        long state = QueueSegment.STATE_UPDATER.get(segment);
        // Tail index minus head index, both packed into the state word
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) ((0x3fffffffL & state) >> 0) & 0x3fffffff;
    }

    public final E poll() {
        while (true) {
            QueueSegment cur = (QueueSegment) CUR_UPDATER.get(this);
            Object result = cur.tryRemove();

            // Any value other than the TAKEN marker is returned as the element; TAKEN causes a
            // move to the next segment and a retry.
            if (result != QueueSegment.TAKEN) {
                return (E) result;
            }

            QueueSegment next = cur.allocateNext();
            do {
                if (CUR_UPDATER.compareAndSet(this, cur, next)) {
                    break;
                }
            } while (CUR_UPDATER.get(this) == cur);
        }
    }
}
