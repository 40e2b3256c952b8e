/*
 * Wraps a two-argument function as a Comparator; compare just calls it.
 */
package ellazo

import java.util.Comparator

internal class ComparatorAdapter(private val tmp0: (Any?, Any?) -> Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = tmp0(o1, o2)
}
