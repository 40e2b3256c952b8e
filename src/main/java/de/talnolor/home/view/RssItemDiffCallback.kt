/*
 * Lets DiffUtil compare two RSS item lists by index. Each old and new pair goes to a
 * NewsItemDiffCallback for the identity and content checks, and the two sizes come straight from
 * the lists.
 */
package de.talnolor.home.view

import androidx.recyclerview.widget.DiffUtil
import de.talnolor.data.rss.RssItem
import ellazo.NewsItemDiffCallback

class RssItemDiffCallback(private val oldList: List<RssItem>, private val newList: List<RssItem>) : DiffUtil.Callback() {
    private val items = NewsItemDiffCallback()

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * DiffUtil supplies the indices, and they stay within the sizes reported above.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = items.areItemsTheSame(oldList[oldPosition], newList[newPosition])

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = items.areContentsTheSame(oldList[oldPosition], newList[newPosition])
}
