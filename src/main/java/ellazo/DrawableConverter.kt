/*
 * Maps icons to integer keys in a bitmap store and back, falling back to a placeholder drawable.
 */
package ellazo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

import de.talnolor.utils.toBitmap
import de.talnolor.utils.toDrawable

class DrawableConverter(private val context: Context) {

    private val placeholderDrawable: Drawable by lazy {
        // Loaded on first use; throws if the resource is absent.
        ContextCompat.getDrawable(context, de.talnolor.android.R.drawable.haf_help_placeholder) ?: error("haf_help_placeholder is not found!")
    }

    private val bitmapStorage: BitmapStorage = BitmapStorageProvider.getBitmapStorage()

    fun fromDrawable(storageDrawable: DrawableIcon): Int {
        // No drawable or no bitmap yields key 0.
        return storageDrawable.drawable?.toBitmap()?.let {
            bitmapStorage.put(it)
        } ?: 0
    }

    fun toDrawable(i: Int): DrawableIcon {
        // A key with no stored bitmap gives the placeholder but still keeps i in the result.
        return DrawableIcon(BitmapStorageProvider.getBitmapStorage().get(i)?.let {
            it.toDrawable(context)
        } ?: placeholderDrawable, i)
    }
}
