/*
 * Wraps a ktor ByteReadChannel as a blocking java.io.InputStream. Both read overloads hand the
 * actual waiting to the ChannelPump built in init, and close() tears down the channel, the reader
 * state and the pump together. Every public read and close() is synchronized on the stream.
 */
package ellazo

import io.ktor.utils.io.ByteReadChannel
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException

class ChannelInputStream(internal val channel: ByteReadChannel, job: Job) : InputStream() {

    /**
     * Created on the first single-byte read() and reused afterwards, so reading byte by byte does
     * not allocate each time.
     */
    private var singleByte: ByteArray? = null

    internal val reader: CompletableState

    private val pump: ChannelPump

    init {

        reader = CompletableState(job)
        pump = ChannelPump(job, this)
    }

    override fun available(): Int {

        return channel.availableForRead
    }

    @Synchronized
    @Throws(IOException::class)
    override fun close() {

        super.close()

        channel.cancel(null)

        if (!reader.isCompleted()) {

            reader.cancel(null)
        }

        val channelPump = pump

        channelPump.disposable?.dispose()

        // The pump's continuation is resumed with a CancellationException failure rather than left
        // pending.
        channelPump.continuation.resumeWith(ResultUtils.failure(CancellationException("Stream closed")))
    }

    @Synchronized
    override fun read(): Int {

        var bytes = singleByte

        if (bytes == null) {

            bytes = ByteArray(1)

            singleByte = bytes
        }

        val pump = pump

        val n = pump.readBlocking(bytes, 0, 1)

        return if (n == -1) {

            -1
        } else if (n == 1) {

            // Masking keeps the result in 0..255, so a byte of 0xFF returns 255 and -1 stays
            // reserved for end of stream.
            bytes[0].toInt() and 0xFF
        } else {

            throw IllegalStateException(("Expected a single byte or EOF. Got $n bytes.").toString())
        }
    }

    @Synchronized
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {

        val pump = pump

        return pump.readBlocking(buffer, offset, length)
    }
}
