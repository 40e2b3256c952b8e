/*
 * Growable double array buffer whose build copies out only the first size elements.
 */
package ellazo

internal class DoubleArrayBuilder(
    bufferWithData: DoubleArray
) : ArrayBuilderUtils<DoubleArray>() {

    @JvmField
    var buffer: DoubleArray = bufferWithData

    @JvmField
    var size: Int = bufferWithData.size

    /**
     * Gives at least 10 slots from the start, even for an empty input array, while size keeps the
     * input length.
     */
    init {
        // Force size to grow.
        ensureCapacity(10)
    }

    override fun build(): DoubleArray = buffer.copyOf(size)

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Doubles the length unless the request is larger: 10 slots grow to 20 for a request
            // of 11, or to 25 for a request of 25.
            val newSize = kotlin.math.max(buffer.size * 2, requiredCapacity)
            buffer = buffer.copyOf(newSize)
        }
    }

    override fun currentSize(): Int = size
}
