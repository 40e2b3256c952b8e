/*
 * Declares a reader of bytes with suspending calls, plus a lazily built shared channel. readAll
 * gets the whole content by asking readPacket for Long.MAX_VALUE bytes.
 */
package ellazo

import kotlin.Lazy

/**
 * Source of bytes that is read with suspending calls.
 */
interface ContentReader {
    fun cancel(cause: Throwable?): Boolean

    fun getFailure(): Throwable?

    fun getAvailable(): Int

    suspend fun readLong(): Long

    suspend fun awaitData()

    suspend fun readInto(buffer: ReadBuffer): Int

    suspend fun readPacket(limit: Long): ByteReadPacketImpl

    suspend fun readBytes(dst: ByteArray, length: Int)

    suspend fun readInto(dst: ByteArray, offset: Int, length: Int): Int

    suspend fun awaitEnd()

    suspend fun readInt(): Int

    fun isFinished(): Boolean

    object DefaultImpls {
        @JvmStatic
        suspend fun readAll(reader: ContentReader): ByteReadPacketImpl {
            return reader.readPacket(Long.MAX_VALUE, )
        }
    }

    companion object {
        /**
         * Built on first access by ChannelCreator.instance, so the shared channel has already been
         * passed through ChannelUtils.close when handed out.
         */
        val sharedChannel: Lazy<ContentChannel> = lazy(ChannelCreator.instance)
    }
}
