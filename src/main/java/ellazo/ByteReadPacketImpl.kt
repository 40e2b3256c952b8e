/*
 * Holds an in-memory packet whose buffer chain is fixed once it is built. Because init marks that
 * no more chunks are available, the source hooks do nothing and never supply another head. copy
 * duplicates the chain and shares the same pool.
 */
package ellazo

import java.nio.ByteBuffer

internal class ByteReadPacketImpl internal constructor(
    head: Buffer,
    remaining: Long,
    pool: ObjectPool<Buffer>
) : ByteReadPacketBase(head, remaining, pool) {
    internal companion object {
        /**
         * Empty packet constant.
         */
        val Empty: ByteReadPacketImpl = ByteReadPacketImpl(Buffer.Empty, 0L, Buffer.EmptyPool)
    }

    init {
        markNoMoreChunksAvailable()
    }

    /**
     * Calls copy on the head and then on each following buffer, linking every copy to the one
     * before it, and carries remaining over unchanged.
     */
    fun copy(): ByteReadPacketImpl {
        val current = head
        var newHead = current.copy()
        val copy = newHead

        current.next?.let { next ->
            var copyNext = copy
            var source: Buffer? = next
            do {
                val ioBuffer = source!!.copy()
                copyNext.next = ioBuffer
                copyNext = ioBuffer
                source = source.next
            } while (source != null)
        }

        return ByteReadPacketImpl(newHead, remaining, pool)
    }

    override fun closeSource() {
    }

    override fun releaseSource(destination: ByteBuffer) {
    }

    override fun prepareReadNextHead(): Buffer? {
        return null
    }

    override fun toString(): String {
        return "ByteReadPacket($remaining bytes remaining)"
    }
}
