package ellazo

/**
 * Sequence operations exposed as static methods for Java callers. firstOrNull, last and
 * toCollection consume the iterator directly. toList fills a new ArrayList through toCollection
 * before handing it to hw.h. filter, map and mapNotNull build wrapper objects instead of
 * iterating, and mapNotNull stacks a u71 over an al6.
 */
object SequenceUtils {
    @JvmStatic
    fun <T> filter(
        sequence: Sequence<T>,
        predicate: (T) -> Boolean
    ): u71<T> {
        return u71(sequence, true, predicate);
    }

    @JvmStatic
    fun <T> firstOrNull(sequence: Sequence<T>): T? {
        val iter = sequence.iterator();
        if (!iter.hasNext()) {
            return null;
        }
        return iter.next();
    }

    @JvmStatic
    fun <T> last(sequence: Sequence<T>): T {
        val iter = sequence.iterator();
        if (!iter.hasNext()) {
            throw NoSuchElementException("Sequence is empty.");
        }
        // For the sequence 1, 2, 3, the loop overwrites last twice and returns 3.
        var last = iter.next();
        while (iter.hasNext()) {
            last = iter.next();
        }
        return last;
    }

    @JvmStatic
    fun <T, R : Any> mapNotNull(
        sequence: Sequence<T>,
        transform: (T) -> R?
    ): u71<R> {
        // This predicate matches null results, not kept ones.
        val predicate: (R?) -> Boolean = {it == null}
        // false: the elements matching the predicate, i.e. the nulls, are dropped
        @Suppress("UNCHECKED_CAST")
        return u71(al6(sequence, transform), false, predicate) as u71<R>;
    }

    @JvmStatic
    fun <T, R> map(
        sequence: Sequence<T>,
        transform: (T) -> R
    ): al6<T,R> {
        return al6(sequence,transform)
    }

    @JvmStatic
    fun <T,C: MutableCollection<T>> toCollection(
        destination: C,
        sequence: Sequence<T>
    ) {
        // Consumes the whole sequence, so an infinite sequence never returns.
        for (t in sequence) {
            destination.add(t);
        }
    }

    @JvmStatic
    fun <T> toList(sequence: Sequence<T>): List<T> {
        val list: ArrayList<T> = ArrayList()
        toCollection(list, sequence)
        return hw.h(list)
    }


}
