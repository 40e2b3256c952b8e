package ellazo

import android.graphics.Bitmap

/**
 * Keeps bitmaps under integer keys; 0 is never a key, so it can stand for "no bitmap".
 */
class BitmapStorage {
    private val bitmaps = HashMap<Int, Bitmap>()
    private var lastKey = 0

    /**
     * Stores the bitmap and returns its new key.
     */
    @Synchronized
    fun put(bitmap: Bitmap): Int {
        lastKey++
        bitmaps[lastKey] = bitmap
        return lastKey
    }

    /**
     * @return the bitmap stored under this key, or null when there is none
     */
    @Synchronized
    fun get(key: Int): Bitmap? = bitmaps[key]
}

/**
 * The process-wide [BitmapStorage].
 */
object BitmapStorageProvider {
    private val storage = BitmapStorage()

    @JvmStatic
    fun getBitmapStorage(): BitmapStorage = storage
}
