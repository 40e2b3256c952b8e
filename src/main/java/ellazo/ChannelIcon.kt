package ellazo

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * The image of an RSS channel or item: the feed's image URL, a preferred (external) URL to load it
 * from, and the loaded image bytes.
 */
class ChannelIcon @JvmOverloads constructor(
    var url: String? = null,
    var preferredUrl: String? = null,
    var data: ByteArray? = null,
) {
    /**
     * The loaded image, or null while none is loaded or the bytes are no image.
     */
    fun getDrawable(): Drawable? {
        val bytes = data ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(null, bitmap)
    }

    /**
     * Takes what other holds; what other lacks is kept.
     */
    fun merge(other: ChannelIcon) {
        other.url?.let { url = it }
        other.preferredUrl?.let { preferredUrl = it }
        other.data?.let { data = it }
    }
}
