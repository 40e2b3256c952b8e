/*
 * Lists RSS channels with their unread counts as NewsFeedView rows, and ListAdapter uses
 * NewsFeedItemDiffCallback to update rows when a new list is submitted. Each view gets the push
 * click callback when it is created. Its holder then stores the channel bound on each bind.
 */
package ellazo

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.ui.news.view.NewsFeedView
import de.talnolor.utils.Bindable
import kotlin.Unit

class NewsFeedAdapter(talnolorViewNavigation: Navigator, onPushClick: (RssChannel, String?) -> Unit) :
    ListAdapter<RssChannelWithItems, NewsFeedAdapter.NewsFeedViewHolder>(
        NewsFeedItemDiffCallback()
    ) {

    private val navigation: Navigator = talnolorViewNavigation

    val onPushClick: (RssChannel, String?) -> Unit = onPushClick

    class NewsFeedViewHolder(val view: NewsFeedView, internal val navigation: Navigator) : RecyclerView.ViewHolder(view), Bindable<RssChannelWithItems> {
        /** Channel shown, for the click that opens it. */
        lateinit var item: RssChannelWithItems

        init {
            // The listener is set once per holder and is given the holder rather than an item,
            // because a recycled holder is rebound to other channels.
            view.setOnClickListener(
                ActionClickListener2(3, this))
            view.pushTrackingKey = "newsfeed-overview-push-pressed"
        }
        override fun bind(content: RssChannelWithItems) {
            // This must run before any click, since reading a lateinit item that was never set
            // throws.
            item = content
            val channel = content.channel
            view.setChannel(channel, content.unreadCount)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsFeedViewHolder {
        val newsFeedView = NewsFeedView(parent.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full parent width and
        // only the height its content needs.
        newsFeedView.layoutParams = ViewGroup.LayoutParams(-1, -2)
        newsFeedView.setBackgroundResource(R.drawable.haf_selectable_item_background)
        newsFeedView.pushClickListener = onPushClick
        return NewsFeedViewHolder(newsFeedView, navigation)
    }

    override fun onBindViewHolder(holder: NewsFeedViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        holder.bind(getItem(position))
    }
}
