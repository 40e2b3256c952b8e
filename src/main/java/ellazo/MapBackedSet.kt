/*
 * A mutable set whose elements are the keys of a MapBacking. Membership, size, clearing and
 * removal delegate to the backing. The bulk operations first call checkIsMutable and then fall
 * back to the base class's element-by-element logic.
 */
package ellazo

import java.io.Serializable

class MapBackedSet<E> : AbstractSetBase<E>(), Serializable {

    val backing: MapBacking<E, Any?> = MapBacking()

    override fun add(element: E): Boolean = backing.addKey(element) >= 0

    override fun addAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.addAll(elements)
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = MapBacking.KeysIterator(backing)

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element)
        // A negative index from findKey means the element is absent, so the set is left unchanged.
        if (index < 0) {
            return false
        } else {
            backing.removeKeyAt(index)
            return true
        }
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override val size: Int get() = backing.size
}
