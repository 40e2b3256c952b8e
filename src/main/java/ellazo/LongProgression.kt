package ellazo

/**
 * Both ends are inclusive and the step is fixed at 1. If start is greater than end, the range
 * holds no values.
 */
open class LongProgression(start: Long, endInclusive: Long) : Iterable<Long> {
    @JvmField
    val first: Long
    @JvmField
    val last: Long
    @JvmField
    val step = 1L

    init {
        first = start
        // With a step of 1 every end value is reachable, so the last element is the end itself.
        last = endInclusive
    }

    override fun iterator(): Iterator<Long> {
        return LongProgressionIterator(first, last, step)
    }
}
