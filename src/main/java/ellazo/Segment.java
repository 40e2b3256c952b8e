/*
 * Base node of a concurrent linked list that packs two counters into one atomic int: pointers to
 * the segment and cleaned slots. The segment becomes removable when that int equals the segment
 * size, meaning no pointers remain and every slot is cleaned, and a next segment exists.
 */
package ellazo;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class Segment<S extends Segment<S>> extends ConcurrentLinkedListNode<S> implements ScreenState {

    public final long segmentSize;

    public Segment(long segmentSize, S previous, int intialPointers) {
        super(previous);
        this.segmentSize = segmentSize;
        // Example: 2 initial pointers give 0x20000, that is 2 pointers and 0 cleaned slots.
        cleanedAndPointers = (intialPointers << 16);
    }


    public static final AtomicIntegerFieldUpdater POINTERS_UPDATER = AtomicIntegerFieldUpdater.newUpdater(Segment.class, "cleanedAndPointers");
    // The upper 16 bits count the pointers, the lower bits count the cleaned slots.
    private volatile int cleanedAndPointers;

    public abstract void onSlotCleared(int index, CoroutineContext2 context2);

    public abstract int getSegmentSize();

    /**
     * Example: with size 32, the value must be exactly 32, meaning 0 pointers and 32 cleaned
     * slots.
     */
    @Override
    public final boolean isRemovable() {
        return (POINTERS_UPDATER.get(this) == getSegmentSize() && getNext() != null);
    }

    /**
     * Subtracting 65536 (1 << 16) removes exactly one pointer.
     */
    public final boolean decPointers() {
        return POINTERS_UPDATER.addAndGet(this, -65536) == getSegmentSize() && getNext() != null;
    }

    public final void incPointers() {
        // Adding 1 counts one more cleaned slot; when that brings the value to the size with no
        // pointers left, the segment removes itself.
        if (POINTERS_UPDATER.incrementAndGet(this) == getSegmentSize()) {
            remove();
        }
    }

    public final boolean tryIncPointers() {
        int current;
        do {
            current = POINTERS_UPDATER.get(this);
            // Gives up once the segment is removable; otherwise the CAS retries until it adds one
            // pointer with no concurrent change in between.
            if (current == getSegmentSize() && getNext() != null) {
                return false;
            }
        } while (!POINTERS_UPDATER.compareAndSet(this, current, current + (1 << 16)));
        return true;

    }
}
