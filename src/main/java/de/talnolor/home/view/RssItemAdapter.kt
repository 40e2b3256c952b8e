/*
 * Shows RSS feed items in a RecyclerView. setFeed replaces the list with the channel's items
 * sorted by NewsAdapter.DateComparator, reverses them for right-to-left layouts, and dispatches a
 * DiffUtil result so only changed rows are redrawn. Each holder binds one item into the inflated
 * news row and shows the image only when it is valid.
 */
package de.talnolor.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.isRtl
import de.talnolor.utils.Bindable
import de.talnolor.utils.setVisible
import ellazo.ClickHandler6
import ellazo.NewsAdapter
import ellazo.bind
import java.util.ArrayList
import java.util.Collections

class RssItemAdapter internal constructor(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<RssItem> = ArrayList()
    private val rtl: Boolean = context.isRtl()
    var rssCallback: RssItemListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setFeed(channel: RssChannelWithItems?) {
        // Copied so the diff still sees the previous order even if the new channel supplies the
        // same list object that is sorted in place below.
        val oldList = ArrayList(items)
        // A null channel yields an empty list, which the diff turns into removal of every current
        // row.
        items = channel?.items ?: ArrayList()
        // Sorting runs before the RTL reversal, so in RTL the stored order is the comparator's
        // order backwards.
        Collections.sort(items, NewsAdapter.DateComparator())
        if (rtl) Collections.reverse(items)

        // Old and new lists go to RssItemDiffCallback; the resulting insert, remove, move and
        // change calls reach this adapter through AdapterListUpdateCallback.
        val difference = DiffUtil.calculateDiff(RssItemDiffCallback(oldList, items))
        difference.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rssItemViewHolder = holder as RssItemViewHolder
        // In RTL the list is stored back to front, so position 0 shows the last sorted item; with
        // three items, position 0 holds the item sorted at index 2.
        val item: RssItem = items[position]
        rssItemViewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = R.layout.haf_view_home_module_rss_item
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return RssItemViewHolder(view)
    }

    inner class RssItemViewHolder(view: View) : RecyclerView.ViewHolder(view), Bindable<RssItem> {

        /**
         * Holds the most recently bound item; it is null until the first bind and changes on each
         * rebind of a recycled holder.
         */
        var item: RssItem? = null

        val adapter: RssItemAdapter get() = this@RssItemAdapter

        init {
            view.setOnClickListener(ClickHandler6(0, this))
        }

        override fun bind(input: RssItem) {
            item = input

            itemView.bind(input, null)

            val image = input.image
            // The image view is hidden when the item has no image or its image is not valid.
            itemView.findViewById<ImageView>(R.id.news_item_image).setVisible(image != null && image.isValid()
            )
        }
    }

    interface RssItemListener
}
