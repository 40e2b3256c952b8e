package ellazo

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssDatabase

/**
 * Image of an RSS channel or item: the feed's image URL, a preferred (external) URL to load it
 * from, and the loaded image bytes.
 */
class ChannelIcon @JvmOverloads constructor(
    var url: String? = null,
    var preferredUrl: String? = null,
    var data: ByteArray? = null,
) {
    /**
     * Returns the loaded image, or null while none is loaded or the bytes are no image.
     */
    fun getDrawable(): Drawable? {
        val bytes = data ?: return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(null, bitmap)
    }

    companion object {
        /**
         * Stores downloaded image bytes as the channel's icon, in the channel and in its stored
         * row; no bytes change nothing.
         */
        @JvmStatic
        fun createAndStoreChannelIcon(channel: RssChannel, data: ByteArray?, context: Context) {
            if (data == null) return
            val icon = channel.icon ?: ChannelIcon().also { channel.icon = it }
            icon.data = data
            RssDatabase.provider.getInstance(context).channelDao().updateChannelIcon(channel.id, data)
        }
    }

    /** Whether the image is loaded and shows (its bytes are an image). */
    fun isValid(): Boolean = getDrawable() != null

    fun isOnline(): Boolean = !url.isNullOrEmpty() || !preferredUrl.isNullOrEmpty()

    /**
     * Takes what other holds; what other lacks is kept.
     */
    fun merge(other: ChannelIcon) {
        other.url?.let { url = it }
        other.preferredUrl?.let { preferredUrl = it }
        other.data?.let { data = it }
    }
}
