/*
 * Presents a MutableSet of From values as a set of To values, converting in both directions on
 * each call without copying the data. Lookups and changes map the argument through convert and
 * pass it to the delegate. Reads map delegate elements through convertTo. The two functions should
 * be inverses; otherwise contains and remove may miss elements that iteration shows.
 */
package ellazo

internal class ConvertingSet<From, To>(
        private val delegate: MutableSet<From>,
        private val convertTo: (From) -> To,
        private val convert: (To) -> From
) : MutableSet<To> {

    // size is read from the delegate each time it is asked for
    override val size: Int get() = delegate.size

    override fun add(element: To): Boolean =
            delegate.add(convert(element))

    /**
     * Bulk operations convert the whole argument to a list of delegate values before passing it
     * on.
     */
    override fun addAll(elements: Collection<To>): Boolean =
            delegate.addAll(elements.toDelegateList())

    override fun clear() {
        delegate.clear()
    }

    override fun contains(element: To): Boolean =
            delegate.contains(convert(element))

    override fun containsAll(elements: Collection<To>): Boolean =
            delegate.containsAll(elements.toDelegateList())

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun iterator(): MutableIterator<To> {
        return object: MutableIterator<To> {
            private val delegateIterator = delegate.iterator()
            override fun hasNext(): Boolean = delegateIterator.hasNext()

            /**
             * Elements are converted lazily, one per next call.
             */
            override fun next(): To = delegateIterator.next().run(convertTo)

            /**
             * Removal goes straight to the delegate's iterator, so it changes the backing set.
             */
            override fun remove() {
                delegateIterator.remove()
            }

        }
    }

    override fun remove(element: To): Boolean = delegate.remove(convert(element))

    override fun removeAll(elements: Collection<To>): Boolean =
            delegate.removeAll(elements.toDelegateList())

    override fun retainAll(elements: Collection<To>): Boolean =
            delegate.retainAll(elements.toDelegateList())

    private fun Collection<To>.toDelegateList() = this.map(convert)
    private fun Set<From>.toOuterList() = this.map(convertTo)


    /**
     * Compares by mutual containment of converted elements, so counts are ignored. If convertTo
     * maps two delegate values to the same To, the list holds it twice and still equals a set
     * holding it once.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Set<*>) {
            val compareWith = delegate.toOuterList()
            other.containsAll(compareWith) && (compareWith as List<Any?>).containsAll(other)
        } else false
    }

    /**
     * Converting to a set drops duplicates, so the hash matches that of an ordinary set with the
     * same elements.
     */
    override fun hashCode(): Int = delegate.toOuterList().toSet().hashCode()

    override fun toString(): String = delegate.toOuterList().toString()

}
