/*
 * Iterable in which each iteration calls the factory afresh and pairs every element with its
 * index.
 */
package ellazo

import kotlin.collections.IndexedValue

class SequenceFactory<T>(private val iteratorFactory: () -> Iterator<T>) : Iterable<IndexedValue<T>> {
    override fun iterator(): Iterator<IndexedValue<T>> {
        return iteratorFactory().withIndex()
    }
}
