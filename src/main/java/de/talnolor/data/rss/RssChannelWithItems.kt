/*
 * Pairs a channel with its items and merges a freshly parsed copy into it. The nested parser fills
 * a new instance through a handler that receives the result object. It rejects a result without a
 * channel name and drops items with neither title nor description.
 */
package de.talnolor.data.rss

import de.talnolor.data.Timestamp
import ellazo.ChannelIcon
import ellazo.RssChannelHandler
import ellazo.XmlParser

data class RssChannelWithItems(val channel: RssChannel, var items: List<RssItem>) {
    /**
     * Unread means isVisited is false: no read date, or a read date before the publish date.
     */
    val unreadCount: Int
        get() = items.count { !it.isVisited }

    fun mergeWith(other: RssChannelWithItems) {
        val imageMap = HashMap<String, ChannelIcon?>()
        val readDateMap = HashMap<String, Long?>()
        val updatedChannel = other.channel

        channel.merge(updatedChannel)

        other.items.forEach { item ->
            imageMap[item.id] = item.image
            readDateMap[item.id] = item.readDate
        }

        // Only items already held here are updated by matching id; items found only in other are
        // not added. A null image or read date in other is skipped.
        items.forEach { item ->
            imageMap[item.id]?.let {
                // An item without an image gets a new empty icon first, so the incoming icon can
                // merge into it.
                val image = item.image ?: ChannelIcon().also { newImage -> item.image = newImage }
                image.merge(it)
            }

            readDateMap[item.id]?.let { readDate ->
                if ((item.readDate ?: 0L) < readDate) {
                    item.readDate = readDate
                }
            }
        }
    }

    object RssChannelParser {
        @JvmStatic
        fun parse(rssChannel: RssChannel, bytes: ByteArray, timestamp: Timestamp): RssChannelWithItems {
            val result = RssChannelWithItems(rssChannel, emptyList())
            val parser = XmlParser(RssChannelHandler(timestamp, result))

            parser.parse(bytes)

            // An empty channel name after parsing is treated as a failed parse.
            if (result.channel.name.isEmpty()) {
                throw Exception()
            }

            result.items = result.items.filter { !it.isEmpty }

            return result
        }
    }
}
