/*
 * Wraps a size function and an index getter as an Iterable, with each iterator counting from zero.
 */
package de.talnolor.utils

class TalnolorIterable<T>(
    val size: () -> Int,
    val get: (index: Int) -> T
): Iterable<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var index = 0

        override fun hasNext(): Boolean {
            return index < size()
        }

        override fun next(): T {
            // A null from get throws IndexOutOfBoundsException.
            return get(index++) ?: throw IndexOutOfBoundsException()
        }
    }

    fun asList(): List<T> {
        return toList()
    }
}
