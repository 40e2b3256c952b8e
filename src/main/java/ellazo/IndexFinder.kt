/*
 * Returns the index of the first listed character found at or after startIndex, paired with length
 * 1, or null if none is found.
 */
package ellazo

import kotlin.Pair

class IndexFinder(private val chars: CharArray, private val ignoreCase: Boolean) :
    Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = sequence.indexOfAny(chars, startIndex, ignoreCase)
        return if (index < 0) null else Pair(index, 1)
    }
}
