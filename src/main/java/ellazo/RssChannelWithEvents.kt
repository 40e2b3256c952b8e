/*
 * Pairs an RSS channel and its items with a list of RSS events.
 */
package ellazo

import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssEvent

data class RssChannelWithEvents(
        val channelWithItems: RssChannelWithItems,
        val events: List<RssEvent>
)
