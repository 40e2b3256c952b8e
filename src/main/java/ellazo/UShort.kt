/*
 * Wraps a Short and compares and prints it as unsigned. Masking with 0xffff turns -1 into 65535,
 * so it sorts above 1.
 */
package ellazo

class UShort(val value: Short) : Comparable<UShort> {
    override fun compareTo(other: UShort): Int = (value.toInt() and 0xffff).compareTo(other.value.toInt() and 0xffff)
    override fun equals(other: Any?): Boolean = other is UShort && this.value == other.value
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = toUnsignedString(value)

    companion object {
        @JvmStatic
        fun toUnsignedString(value: Short): String = (value.toInt() and 0xffff).toString()
    }
}
