/*
 * A mutable set view over a MapBacking's entries. Size, lookup, clearing and iteration go straight
 * to the backing, so changes through the view show in the map and the other way round. Adding is
 * refused. Removing needs both the key and the value to match.
 */
package ellazo

internal class HashMapEntrySet<K, V>(private val backing: MapBacking<K, V>) :
    AbstractSetBase<MutableMap.MutableEntry<K, V>>() {
    override val size: Int get() = backing.size

    /**
     * Adding through this view always throws UnsupportedOperationException.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    fun containsEntry(element: MutableMap.MutableEntry<K, V>): Boolean
            = backing.containsEntry(element)

    /**
     * Removes only when the key is found and its stored value equals the entry's value. For
     * example, with the map {a=1}, the entry (a, 2) returns false and leaves the map as it is. The
     * mutability check runs before the lookup.
     */
    fun removeEntry(element: MutableMap.MutableEntry<K, V>): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element.key)
        if (index < 0) return false
        if (backing.values!![index] != element.value) return false
        backing.removeKeyAt(index)
        return true
    }

    override fun clear() = backing.clear()
    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = backing.containsEntry(element)
    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = backing.containsAll(elements)
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapBacking.EntriesIterator(backing)
    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)

    /**
     * Both bulk methods run the backing's mutability check before the base class loop, even when
     * no element would match.
     */
    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
