package ellazo

class UnsignedLong(val value: Long) : Comparable<UnsignedLong> {

    /**
     * Flipping the sign bit maps unsigned order onto signed, e.g. -1 (2^64-1) becomes
     * Long.MAX_VALUE and sorts last.
     */
    override fun compareTo(other: UnsignedLong) =
        (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)

    override fun equals(other: Any?): Boolean {
        if (other is UnsignedLong) {
            return value == other.value
        }
        return false
    }

    override fun hashCode() = value.hashCode()

    override fun toString(): String {
        if (value >= 0)
            return value.toString()
        else {
            // Unsigned division by 10: halve first so the quotient fits a signed long,
            // then print quotient and last digit separately.
            val quotient = value.ushr(1) / 10 shl 1
            val remainder = value - quotient * 10
            // The quotient may be one too low, leaving remainder 10..19. For -1: quotient
            // 1844674407370955160, remainder 15, printed as "1844674407370955161" plus "5".
            return if (remainder >= 10)
                (quotient + 1).toString() + (remainder - 10).toString()
            else
                quotient.toString() + remainder.toString()
        }
    }

    companion object
}
