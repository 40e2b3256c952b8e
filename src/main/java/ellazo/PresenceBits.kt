/*
 * Holds one bit per descriptor element, with the first 64 in firstWord and the rest in words, and
 * positions past the last element pre-set.
 */
package ellazo

import kotlinx.serialization.descriptors.SerialDescriptor

internal class PresenceBits(
    @JvmField val descriptor: SerialDescriptor,
    @JvmField val readIfAbsent: (SerialDescriptor, Int) -> Boolean,
) {
    @JvmField var firstWord: Long
    @JvmField val words: LongArray

    init {
        val elementCount = descriptor.elementsCount
        // Bits at and above the element count start out set.
        if (elementCount <= 64) {
            firstWord =
                if (elementCount == 64) 0L else 0xFFFF_FFFF_FFFF_FFFFuL.toLong() shl elementCount
            words = EMPTY
        } else {
            firstWord = 0L
            // For example, 100 elements give one word for indices 64 to 127, masked from bit 36.
            words = LongArray((elementCount - 1) ushr 6).also {
                if (elementCount and 0b111111 != 0) {
                    it[it.size - 1] = 0xFFFF_FFFF_FFFF_FFFFuL.toLong() shl elementCount
                }
            }
        }
    }

    companion object {
        @JvmField
        val EMPTY = LongArray(0)
    }
}
