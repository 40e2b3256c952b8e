/*
 * Finds the on-disk tile cache directory and maps the configured size limit to a TileCache. A
 * ChunkedPacket extension fills a ByteBuffer from successive chunks.
 */
package ellazo

import android.content.Context
import android.os.Environment
import de.talnolor.app.MainConfig
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer

const val TILES_MAX_FILE_CACHE_DEFAULT = 220_752_000_000L

@JvmField
val emptyArray: Array<Element> = arrayOf()

fun ChunkedPacket.readFully(buffer: ByteBuffer) {
    while (buffer.hasRemaining()) {
        val chunk = currentChunk() ?: break
        val needLen = buffer.remaining()
        val chunkLen = chunk.writePosition - chunk.readPosition
        // A partly read chunk is kept and its read position is stored in headPosition, while a
        // fully read chunk is released. Example: with 10 bytes needed and chunks of 4 and 20, the
        // first chunk is released and 6 bytes come from the second.
        if (needLen < chunkLen) {
            chunk.readBytes(buffer, needLen)
            headPosition = chunk.readPosition
            break
        } else {
            chunk.readBytes(buffer, chunkLen)
            releaseChunk(chunk)
        }
    }
    if (buffer.hasRemaining()) {
        throw EOFException("Not enough data in packet to fill buffer: ${buffer.remaining()} more bytes required")
    }
}

object TileCacheUtils {

    /**
     * tile cache directory
     */
    @JvmStatic
    fun getTileCacheDir(context: Context): File {
        // The external cache is used when it exists and storage is mounted or not removable;
        // otherwise the internal cache is used.
        val dir = if (context.externalCacheDir != null && (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable())) context.externalCacheDir else context.cacheDir
        return File(dir.toString() + File.separator + "tiles")
    }

    /**
     * tile cache setting configured by TILES_MAX_FILE_CACHE
     */
    @JvmStatic
    fun getTileCache(): TileCache {
        val config = MainConfig.instance
        val maxFileCache = config.getLong("TILES_MAX_FILE_CACHE", TILES_MAX_FILE_CACHE_DEFAULT)
        // Only a limit that is a key of TileCache.byValue is accepted.
        return TileCache.byValue[maxFileCache] as TileCache?
            ?: throw IllegalArgumentException("" + maxFileCache)
    }

}
