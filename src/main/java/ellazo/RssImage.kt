/*
 * Holds an image given by URL, external URL or raw bytes. It turns the bytes into a Drawable and
 * caches the result. mergeFrom fills empty fields from another image, and equality compares byte
 * contents rather than array identity.
 */
package ellazo

import android.graphics.drawable.Drawable
import android.util.Log
import de.talnolor.utils.isDebug
import java.io.Serializable

data class RssImage(
    var url: String? = null,
    var externalUrl: String? = null,
    var data: ByteArray? = null,
) : Serializable {
    /**
     * Cache for createDrawable; it sits outside the constructor, so equals, hashCode and copy
     * ignore it.
     */
    private var drawable: Drawable? = null

    fun createDrawable(): Drawable? {
        var drawable = this.drawable
        // A null result, from missing data or a failed decode, is not cached, so each later call
        // tries again.
        if (drawable == null) {
            drawable = data?.let {
                try {
                    Drawable.createFromStream(it.inputStream(), "")
                } catch (ex: Exception) {
                    if (isDebug) {
                        Log.e("RssImage", "Error creating Drawable!", ex)
                    }
                    null
                }
            }
            this.drawable = drawable
        }
        return drawable
    }

    val hasContent: Boolean
        get() = url != null || externalUrl != null || data != null

    fun mergeFrom(other: RssImage) {
        if (this.url == null) this.url = other.url
        if (this.externalUrl == null) this.externalUrl = other.externalUrl
        if (this.data == null) this.data = other.data
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other as? RssImage)?.let {
            url == it.url && externalUrl == it.externalUrl && data.contentEquals(it.data)
        } ?: false
    }

    override fun hashCode(): Int {
        var result = url?.hashCode() ?: 0
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
