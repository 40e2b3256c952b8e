/*
 * Forwards every set operation to the backing map, so the key set and the map always change
 * together. Adding is refused, while each removal calls checkIsMutable on the backing first.
 */
package ellazo

/**
 * A view of the mapping's keys, as a set.
 */
class MapKeySetView<E>(val backing: MapBacking<E, *>) : AbstractSetBase<E>() {

    override val size: Int
        get() = backing.size

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun clear() = backing.clear()

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = MapBacking.KeysIterator(backing)

    override fun remove(element: E): Boolean = with(backing) {
        checkIsMutable()
        val index = findKey(element)
        // findKey returns a negative index for a missing key, and then nothing is removed.
        if (index < 0) return false
        removeKeyAt(index)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // The check runs up front, so an immutable backing fails even when no element would be
        // removed.
        backing.checkIsMutable()
        return super<AbstractSetBase>.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super<AbstractSetBase>.retainAll(elements)
    }
}
