/*
 * Live mutable view over a map backing's values. Size, lookup, clearing and iteration all go
 * straight to the backing, adding throws UnsupportedOperationException, and every removal first
 * checks that the backing is mutable.
 */
package ellazo

class ValuesView<V>(private val backing: MapBacking<*, V>) : AbstractMutableCollection<V>(), MutableCollection<V> {

    override val size: Int
        get() = backing.size

    override fun clear() = backing.clear()

    override fun addAll(elements: Collection<V>) = throw UnsupportedOperationException()

    override fun add(element: V) = throw UnsupportedOperationException()

    override fun contains(element: V) = backing.containsValue(element)

    override fun isEmpty() = backing.isEmpty()

    override fun iterator() = backing.valuesIterator()

    /**
     * Scans slots from last to first and skips slots with a negative presence entry. It removes
     * only the first equal value it finds, so with duplicate values the highest slot goes.
     */
    override fun remove(element: V): Boolean {
        backing.checkIsMutable()
        var i = backing.length
        while (--i >= 0) {
            if (backing.presenceArray[i] >= 0) {
                if (backing.valuesArray!![i] == element) {
                    backing.removeEntryAt(i)
                    return true
                }
            }
        }
        return false
    }

    /**
     * The mutability check comes first, so a read-only backing fails even when nothing would be
     * removed.
     */
    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
