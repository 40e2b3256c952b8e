package ellazo

class UnsignedByteArrayBuilder(bufferWithData: ByteArray) : ArrayBuilderUtils() {

    var buffer: ByteArray = bufferWithData
    var size: Int = bufferWithData.size

    init {
        // Guarantees at least 10 bytes of capacity from the start.
        ensureCapacity(10)
    }

    /**
     * Copies only the first size bytes, so spare capacity never reaches the result.
     */
    override fun build(): Any = UByteArrayCollection(buffer.copyOf(size))

    // Grows to twice the current length, or to the requested capacity if that is larger
    override fun ensureCapacity(capacity: Int) {
        val current = buffer
        if (current.size < capacity) {
            val doubled = current.size * 2
            // Example: length 4, request 6 gives 8; request 20 gives 20.
            buffer = buffer.copyOf(if (capacity < doubled) doubled else capacity)
        }
    }

    override fun size(): Int = size
}
