package ellazo

import android.graphics.Bitmap

/**
 * Keeps bitmaps under integer keys; 0 is never a key, so it can stand for "no bitmap".
 */
class BitmapStorage {
    private val bitmaps = HashMap<Int, Bitmap>()
    private var lastKey = 0

    @Synchronized
    fun put(bitmap: Bitmap): Int {
        lastKey++
        bitmaps[lastKey] = bitmap
        return lastKey
    }

    @Synchronized
    fun get(key: Int): Bitmap? = bitmaps[key]
}

object BitmapStorageProvider {
    private val storage = BitmapStorage()

    @JvmStatic
    fun getBitmapStorage(): BitmapStorage = storage
}
