/*
 * Reads characters from a byte stream by decoding with DecoderConfig.charset; read delegates
 * straight to the decoder and returns its count.
 */
package ellazo

import java.io.InputStream

class StreamCharReader(stream: InputStream) : CharReader {
    val reader: DecodingReader =
            DecodingReader(stream, DecoderConfig.charset)

    override fun read(
            buffer: CharArray,
            offset: Int,
            length: Int
                     ): Int {
        return reader.read(buffer, offset, length)
    }

    /**
     * Releases the decoder buffer's backing array to BufferPools.pool, so call it once reading is
     * finished.
     */
    fun releaseBuffer() {
        BufferPools.pool.release(reader.buffer.array())
    }
}
