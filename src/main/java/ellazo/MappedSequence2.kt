/*
 * Maps each source element with transformer, turns the result into an iterator, and yields the
 * inner elements in order, like a flatMap. The source is read lazily, one element at a time, only
 * when the current inner iterator runs out.
 */
package ellazo

internal class MappedSequence2<T, R, E>(
        private val sequence: SequenceSource<T>,
        private val transformer: (T) -> R,
        private val iterator: (R) -> Iterator<E>
): SequenceSource<E> {
    override fun iterator(): Iterator<E> = FlatteningIterator()

    private inner class FlatteningIterator : Iterator<E> {
        private val sourceIterator = sequence.iterator()
        private var currentIterator: Iterator<E>? = null

        private fun advance(): Boolean {
            // Drops an exhausted inner iterator, then skips empty ones until one has an element or
            // the source ends. Because of this, hasNext can consume source elements.
            if (currentIterator?.hasNext() == false) currentIterator = null
            while (currentIterator == null) {
                if (!sourceIterator.hasNext()) return false
                val it: Iterator<E> = iterator.invoke(transformer(sourceIterator.next()))
                if (it.hasNext()) currentIterator = it
            }
            return true
        }

        override operator fun hasNext() = advance()
        override operator fun next(): E {
            if (!advance()) throw NoSuchElementException()
            return currentIterator!!.next()
        }
    }
}
