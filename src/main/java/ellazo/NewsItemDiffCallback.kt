package ellazo

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.rss.RssItem

/**
 * A news channel's items: the same item id is the same row; it changes when anything the row shows
 * does (title, text, date, image, read state).
 */
class NewsItemDiffCallback : DiffUtil.ItemCallback<RssItem>() {

    override fun areItemsTheSame(oldItem: RssItem, newItem: RssItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RssItem, newItem: RssItem): Boolean = oldItem == newItem
}
