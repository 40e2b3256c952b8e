package ellazo

/**
 * Always steps by 1; the last element comes from getProgressionLastElement over the char codes.
 */
public open class CharProgression(start: Char, endInclusive: Char) : Iterable<Char> {

    /**
     * The first element in the progression.
     */
    public val first: Char = start

    /**
     * The last element in the progression.
     */
    public val last: Char = getProgressionLastElement(start.code, endInclusive.code, 1).toChar()

    /**
     * The step of the iteration. Always equals to `1`.
     */
    public val step: Int = 1

    /**
     * Returns an [CharIterator] that steps through this progression.
     */
    public final override fun iterator(): CharIterator = CharRangeIterator(first, last, step)
}
