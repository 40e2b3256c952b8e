/*
 * Comparator that orders values by their own compareTo; reversed() returns the shared
 * ReverseOrderComparator instance instead of wrapping this one.
 */
package ellazo

object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    @Suppress("UNCHECKED_CAST")
    override fun reversed(): Comparator<Comparable<Any>> =
        ReverseOrderComparator.INSTANCE as Comparator<Comparable<Any>>
}
