/*
 * Writes a GIF drawable's raw decoder bytes to a file and declares SOURCE as its encode strategy.
 * encode takes the decoder's data buffer, wraps it in a read-only view and passes it to
 * writeToFile, which rewinds it and writes until no bytes remain. Any IOException is logged at
 * warn level and makes encode return false. The companion adds standalone helpers for allocating
 * null-filled arrays and clearing index ranges.
 */
package ellazo

import java.io.FileOutputStream
import java.nio.ByteBuffer
import android.util.Log
import java.io.File
import java.io.IOException

internal class GifDrawableEncoder : ResourceEncoder<GifDrawable> {
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        var gifState = false
        val drawable: GifDrawable = data.get()
        val buffer = drawable.state.frameLoader.gifDecoder.getData()
        try {
            // The read-only view shares content but has its own position, so rewinding and writing
            // leave the decoder buffer's position untouched.
            val rewound = buffer.asReadOnlyBuffer()
            writeToFile(rewound, file)
            gifState = true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return gifState
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        return EncodeStrategy.SOURCE
    }

    private fun writeToFile(buffer: ByteBuffer, file: File) {
        // The view copies the source position, so rewinding is needed to write from the first byte
        // up to the limit.
        buffer.position(0)
        FileOutputStream(file).use { stream ->
            val channel = stream.channel
            // A channel write may write fewer bytes than remain, hence the loop.
            while (buffer.hasRemaining()) {
                channel.write(buffer)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newArray(capacity: Int): Array<Any?> {
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls<Any>(capacity)
        }

        @JvmStatic
        fun Array<Any?>.resetRange(fromIndex: Int, toIndex: Int) {
            // Clears indices from fromIndex up to but not including toIndex; resetRange(1, 3)
            // nulls indices 1 and 2.
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }
    }
}
