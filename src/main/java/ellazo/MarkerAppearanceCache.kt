/*
 * Caches marker bitmaps by appearance and evicts the least recently used ones once their total
 * byte count exceeds 2 MiB.
 */
package ellazo

import android.util.LruCache

class MarkerAppearanceCache : LruCache<MarkerAppearance, MarkerBitmap>(2 * 1024 * 1024) {
    override fun sizeOf(
        key: MarkerAppearance,
        value: MarkerBitmap
    ): Int {
        return value.bitmap.byteCount
    }
}
