/*
 * Pools released byte arrays for reuse, capping their combined length below JsonPoolSize.poolSize,
 * with both methods locking the instance while they change pool and currentSize.
 */
package ellazo

open class ByteArrayPool {
    var currentSize = 0
    val pool = ArrayDeque<ByteArray>()

    fun release(array: ByteArray) {
        synchronized(this) {
            if (this.currentSize + array.size < JsonPoolSize.poolSize) {
                this.currentSize += array.size
                this.pool.addLast(array)
            }
        }
    }

    fun acquire(i: Int): ByteArray {
        var byteArray: ByteArray? = null
        synchronized(this) {
            byteArray = if (pool.isEmpty()) null else pool.removeLast()
            if (byteArray != null) {
                currentSize -= byteArray!!.size
            }
        }
        // A pooled array is returned whatever its length, and i sizes a new array only when the
        // pool is empty.
        return byteArray ?: ByteArray(i)
    }
}
