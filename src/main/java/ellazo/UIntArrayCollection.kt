/*
 * Presents an IntArray as a read-only collection of UInt by reinterpreting each Int's bits. Both
 * directions use the same bit pattern, so 4294967295u is stored and matched as -1.
 */
package ellazo

internal inline class UIntArrayCollection(private val storage: IntArray): Collection<UInt> {
    override val size: Int
        get() = storage.size

    override fun contains(element: UInt): Boolean {
        // Linear scan that converts the searched element to Int once, rather than converting each
        // stored value.
        return storage.any { element.toInt() == it }
    }

    override fun containsAll(elements: Collection<UInt>): Boolean {
        return elements.all { contains(it) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<UInt> {
        return UIntArrayIterator(storage)
    }

    override fun toString(): String {
        return "UIntArray(storage=" + storage.contentToString() + ")"
    }

    internal class UIntArrayIterator(private val array: IntArray): Iterator<UInt> {
        private var index: Int = 0

        override fun hasNext(): Boolean {
            return index < array.size
        }

        override fun next(): UInt {
            // Calling next past the end throws NoSuchElementException carrying the index.
            if (index >= array.size) {
                throw NoSuchElementException(index.toString())
            }
            return array[index++].toUInt()
        }
    }
}
