/*
 * A closed character range built on CharProgression that tests membership with first and last, and
 * under whose equality all empty ranges are equal.
 */
package ellazo

class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {
    fun contains(value: Char): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean =
        other is CharRange &&
                (first > last && other.first > other.last ||
                        first == other.first && last == other.last)

    /**
     * All empty ranges (first greater than last) hash to -1, so 'b'..'a' and EMPTY share a hash
     * just as equals treats them as the same.
     */
    override fun hashCode(): Int =
        if (first > last) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Char. */
        val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
