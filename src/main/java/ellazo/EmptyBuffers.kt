/*
 * Holds one shared zero-capacity ByteBuffer and one ByteChunk built with 0, exposed as static
 * fields.
 */
package ellazo

import java.nio.ByteBuffer

object EmptyBuffers {
    @JvmField
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0)
    @JvmField
    val EMPTY_DATA = ByteChunk(0)
}
