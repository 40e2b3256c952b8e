/*
 * Growable long array buffer that builds a LongArrayWrapper around a copy trimmed to size.
 */
package ellazo

internal class LongArrayBuilder(
    bufferWithData: LongArray
) : ArrayBuilderUtils<LongArrayWrapper>() {

    @JvmField
    var buffer: LongArray = bufferWithData

    @JvmField
    var size: Int = bufferWithData.size

    /**
     * Gives at least 10 slots up front, even for an empty input, while size still starts at the
     * input length.
     */
    init {
        // Force size to grow.
        ensureCapacity(10)
    }

    override fun build(): LongArrayWrapper = LongArrayWrapper(buffer.copyOf(size))

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to double the current length or to the requested capacity, whichever is
            // larger.
            val newSize = kotlin.math.max(buffer.size * 2, requiredCapacity)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun currentSize(): Int = size
}
