package de.talnolor.data.rss

import android.content.Context
import android.graphics.drawable.Drawable
import ellazo.ChannelIcon
import androidx.core.content.ContextCompat

data class RssChannel @JvmOverloads constructor(
    /**
     * Set a unique string identifying this channel.
     */
    var id: String = "",

    /**
     * Set a human readable name for this channel.
     */
    var name: String = "",

    /**
     * Set the URL from where we load the rss feed data.
     */
    var url: String = "",

    /**
     * Set a URL referencing a webpage for this channel.
     */
    var link: String? = null,

    /**
     * Set true, if this channel is visible in the channel selection.
     */
    var subscribable: Boolean = false,

    /**
     * Set true, if we should create a message for this channel after every update.
     */
    var automaticDisplay: Boolean = false,

    /**
     * Set a description of this channel.
     */
    var description: String? = null,

    /**
     * Set the date when this channel was changed last.
     */
    var publishDate: Long = 0L,

    /**
     * Sets the position of this channel in the channel list. Channels will be ordered from low to high number.
     */
    var listPosition: Int = 1,

    var icon: ChannelIcon? = null,

    /**
     * If this channel is a push channel, this attribute stores the unique ID for push notifications of this channel.
     */
    var pushId: String = "",

    var hasSubscribed: Boolean = false
) {
    /**
     * Returns the icon embedded into this channel, or the given drawable resource if there is none.
     */
    fun getIconDrawable(context: Context, tintColor: Int): Drawable? =
        icon?.getDrawable()
            ?: ContextCompat.getDrawable(context, tintColor)

    /**
     * Merge this channel with other channel, this channel does not need to be equal with other channel
     */
    fun merge(other: RssChannel) {
        // Only an empty url is filled from other; a url that is already set is kept.
        if (url.isEmpty()) url = other.url
        subscribable = other.subscribable
        automaticDisplay = other.automaticDisplay
        listPosition = other.listPosition
        // An empty pushId from other never clears an existing one.
        if (other.pushId.isNotEmpty()) pushId = other.pushId
        other.icon?.let {
            // A missing icon is created empty first, so other's icon data is merged into it rather
            // than shared.
            if (icon == null) icon = ChannelIcon()
            icon!!.merge(it)
        }
    }
}
