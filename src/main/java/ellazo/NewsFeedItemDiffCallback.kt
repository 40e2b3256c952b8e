package ellazo

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.rss.RssChannelWithItems

/**
 * The news list's channels: the same channel id is the same row; it changes when the channel or its
 * count of unread items does (what the card shows).
 */
class NewsFeedItemDiffCallback : DiffUtil.ItemCallback<RssChannelWithItems>() {

    override fun areItemsTheSame(oldItem: RssChannelWithItems, newItem: RssChannelWithItems): Boolean =
        oldItem.channel.id == newItem.channel.id

    override fun areContentsTheSame(oldItem: RssChannelWithItems, newItem: RssChannelWithItems): Boolean =
        oldItem.channel == newItem.channel && oldItem.unreadCount == newItem.unreadCount
}
