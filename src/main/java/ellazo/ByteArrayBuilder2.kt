/*
 * Wraps a byte array as a growable buffer whose logical size starts at the array's length; growth
 * at least doubles capacity, and toByteArray returns only the first size bytes.
 */
package ellazo

class ByteArrayBuilder2(bufferWithData : ByteArray) : ArrayBuilderUtils<ByteArray>() {
    private var buffer : ByteArray = bufferWithData
    override fun toByteArray(): ByteArray {
        return buffer.dropLast(buffer.size - size).toByteArray()
    }

    override fun ensureCapacity(minCapacity: Int) {
        if (buffer.size < minCapacity) {
            buffer = buffer.copyOf((buffer.size * 2).coerceAtLeast(minCapacity))
        }
    }

    override var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }
}
