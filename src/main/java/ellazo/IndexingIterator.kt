package ellazo

/**
 * Pairs each element with its zero-based position, e.g. a, b gives (0, a), (1, b).
 */
class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {
    private var index = 0
    public override fun hasNext(): Boolean = iterator.hasNext()
    public override fun next(): IndexedValue<T> {
        val current = index++
        // The counter turns negative once it has passed Int.MAX_VALUE
        if (current < 0) throw ArithmeticException("Index overflow")
        return IndexedValue(current, iterator.next())
    }
}
