/*
 * Lazily yields the index ranges of input lying between matches from getNextMatch, which returns a
 * match start and length or null, like a split that gives ranges instead of substrings. Each
 * iterator keeps its own state: calculateNext works out one range ahead, and hasNext and next
 * share nextState, so repeated hasNext calls do not advance.
 */
package ellazo

import kotlin.Pair
import kotlin.ranges.IntRange

class RegexRangeSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: CharSequence.(Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
            /**
             * The start is clamped into 0..input.length.
             */
            var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
            var nextStartIndex: Int = currentStartIndex
            var nextItem: IntRange? = null
            var counter: Int = 0

            private fun calculateNext() {
                // A negative nextStartIndex marks that the last range has already been produced.
                if (nextStartIndex < 0) {
                    nextState = 0
                    nextItem = null
                } else {
                    // With a positive limit n, the nth range takes the rest of the input, e.g.
                    // limit 2 on "a,b,c" split on commas gives 0..0 then 2..4.
                    if (limit > 0 && ++counter >= limit || nextStartIndex > input.length) {
                        nextItem = currentStartIndex..input.lastIndex
                        nextStartIndex = -1
                    } else {
                        val match = getNextMatch(input, nextStartIndex)

                        if (match == null) {
                            nextItem = currentStartIndex..input.lastIndex
                            nextStartIndex = -1
                        } else {
                            val index = match.first
                            val length = match.second

                            // The range ends before the match; an empty match moves the search
                            // start one further, so the same index is not matched again, while the
                            // next range still starts at the match end.
                            nextItem = currentStartIndex until index
                            currentStartIndex = index + length
                            nextStartIndex = currentStartIndex + if (length == 0) 1 else 0
                        }
                    }
                    nextState = 1
                }
            }

            override fun hasNext(): Boolean {
                if (nextState == -1) {
                    calculateNext()
                }
                return nextState == 1
            }

            override fun next(): IntRange {
                if (nextState == -1) {
                    calculateNext()
                }
                if (nextState == 0) {
                    throw NoSuchElementException()
                }
                val result = nextItem as IntRange
                nextItem = null
                nextState = -1
                return result
            }
        }
    }
}
