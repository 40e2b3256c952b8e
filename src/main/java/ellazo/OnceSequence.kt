package ellazo

import java.util.concurrent.atomic.AtomicReference

/**
 * This class ensures that a given sequence can be consumed only once.
 */
class OnceSequence<T>(
    sequence: Sequence<T>,
) : Sequence<T> {
    /**
     * Swapping the reference to null atomically lets only one caller, on any thread, ever obtain
     * the iterator.
     */
    private val sequenceRef = AtomicReference<Sequence<T>?>(sequence)

    override fun iterator(): Iterator<T> {
        val sequence = sequenceRef.getAndSet(null)
        check(sequence != null) {
            "This sequence can be consumed only once."
        }
        return sequence.iterator()
    }
}
