/*
 * Shows RSS items in a RecyclerView list adapter, ordering them newest first and diffing them with
 * NewsItemDiffCallback. onCreateViewHolder inflates the summary layout and gives each holder the
 * adapter's drawable and click callback. Binding fills the row view through an extension bind and
 * sets a click listener that passes the item to the callback. The holder also implements Bindable,
 * so it can be bound with untyped content.
 */
package ellazo

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.Bindable
import kotlin.Unit

class NewsAdapter(val drawable: Drawable?, val onClickListener: (RssItem) -> Unit) :
    androidx.recyclerview.widget.ListAdapter<RssItem, NewsAdapter.NewsViewHolder>(NewsItemDiffCallback()) {

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = getItem(position)
        val itemView = holder.itemView
        itemView.bind(item, holder.drawable)
        // The listener captures the item from this bind, and the next bind replaces it.
        itemView.setOnClickListener {
            holder.onClickListener.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.haf_view_news_item_summary, parent, false)
        return NewsViewHolder(v, drawable, onClickListener)
    }

    override fun submitList(list: List<RssItem>?) {
        // A null list stays null. Otherwise sortedWith builds a new sorted list and leaves the
        // caller's list in its order.
        val newList = list?.sortedWith(DateComparator())
        super.submitList(newList)
    }

    class NewsViewHolder(
        v: View,
        val drawable: Drawable?,
        val onClickListener: (RssItem) -> Unit
    ) : RecyclerView.ViewHolder(v), Bindable<Any?> {
        override fun bind(content: Any?) {
            // Content that is not an RssItem throws ClassCastException here.
            content as RssItem
            itemView.apply {
                bind(content, this@NewsViewHolder.drawable)
                setOnClickListener { onClickListener.invoke(content) }
            }
        }
    }

    /** Orders news items by publish date, newest first. */
    class DateComparator : Comparator<Any> {
        override fun compare(first: Any, second: Any): Int {
            second as RssItem
            first as RssItem
            // The arguments are swapped to give newest first: for dates 5 and 9, compare(item5,
            // item9) = compareValues(9, 5) > 0, so item9 sorts first.
            return compareValues(second.publishDate, first.publishDate)
        }

    }
}
