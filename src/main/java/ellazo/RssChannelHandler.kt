/*
 * Builds an RSS channel and its items from a stream of element callbacks, where a closing tag
 * arrives prefixed with a slash. currentTag records whether callbacks fall inside an item or image
 * block. Tags outside both blocks set channel fields, tags inside an item fill the newest item,
 * and image url sets the channel icon. Title and description text collects across callbacks until
 * the matching closing tag. finish must run after the last element to give id-less items a
 * fallback id and hand the list to the result.
 */
package ellazo

import de.talnolor.data.Timestamp
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssItem
import de.talnolor.utils.CalendarUtils
import java.util.Hashtable

class RssChannelHandler(timestamp: Timestamp, result: RssChannelWithItems) : ElementHandler {

    /**
     * The results of this parser.
     */
    private val result = result
    private val timestamp: Long? = timestamp.toEpochMillis()
    /**
     * Holds "item", "image" or empty for neither.
     */
    private var currentTag = ""
    private var skipItem = false
    private val items = ArrayList<RssItem>()
    private val channel = result.channel
    private var descriptionText = ""
    /**
     * Name of the open title or description tag, or empty when none is open.
     */
    private var pendingTag = ""

    override fun handleElement(tag: String?, attrs: Hashtable<String, String>?, data: String?) {
        val value = data ?: ""
        val currentItem = items.lastOrNull()
        // Zero only outside item and image blocks, so channel title, link, description and pubDate
        // are read only there.
        val depth = currentTag.length

        // Resolve channel data.
        if (depth == 0 && tag != null) {
            when (tag) {
                "title" -> channel.name = value
                "link" -> channel.link = value
                "description" -> channel.description = value
                "pubDate" -> channel.publishDate = CalendarUtils.convRFC822ToMyCalendar(value)?.toEpochMillis() ?: -1L
            }
        }

        if (tag == "item") {
            currentTag = "item"
            items.add(RssItem(channelId = channel.id))
        }
        else if (tag == "/item") {
            currentTag = ""

            // currentItem is the item being closed, so an item marked by its validity element
            // never reaches the result.
            if (skipItem && currentItem != null) {
                items.remove(currentItem)
            }

            skipItem = false
        }
        else if (currentTag == "item") {
            if (currentItem == null) {
                return
            }

            // While a tag is pending, only its closing tag is handled: "/description".substring(1)
            // gives "description", which matches. Any other callback appends its text to
            // descriptionText instead.
            if (pendingTag == "" || pendingTag == tag?.substring(1)) {
                if (tag != null) when (tag) {
                    "title" -> {
                        pendingTag = tag
                        descriptionText = HtmlUtils.eliminateHTMLEncoding(value)
                    }
                    "description", "content:encoded" -> {
                        pendingTag = tag
                        descriptionText = HtmlUtils.eliminateHTMLEncoding(value)
                    }
                    "/title" -> {
                        pendingTag = ""
                        currentItem.title = descriptionText
                    }
                    "/description", "/content:encoded" -> {
                        pendingTag = ""
                        currentItem.description = descriptionText
                    }
                    "enclosure" -> {
                        if (currentItem.image != null) {
                            return
                        }

                        if (attrs?.get("type")?.startsWith("image/") == true) {
                            // Only the first image enclosure is kept, and its link attribute wins
                            // over url.
                            currentItem.image = ChannelIcon(attrs["link"] ?: attrs["url"])
                        }
                    }
                    "guid" -> {
                        // With guid "abc" in channel 7, the id becomes "abc:7".
                        currentItem.id = "$value:${currentItem.channelId}"
                    }
                    "pubDate" -> {
                        currentItem.publishDate = CalendarUtils.convRFC822ToMyCalendar(value)?.toEpochMillis() ?: -1L
                    }
                    "category" -> {
                        currentItem.category = value
                    }
                    "link" -> {
                        currentItem.link = HtmlUtils.eliminateHTMLEncoding(value)
                    }
                    "validity" -> {
                        // Skip the item if the timestamp lies outside its validity range.
                        val validityStart = attrs?.get("start")?.let { Timestamp.parse(it).toEpochMillis() } ?: 0L
                        val validityEnd = attrs?.get("end")?.let { Timestamp.parse(it).toEpochMillis() } ?: Long.MAX_VALUE
                        // With start 1000, end 2000 and timestamp 2500, skipItem is true. A
                        // missing attribute widens the range to 0 or Long.MAX_VALUE, and a null
                        // timestamp never skips.
                        skipItem = timestamp?.let { !(validityStart <= it && it <= validityEnd) } ?: false
                    }
                }
            }
            else {
                descriptionText += HtmlUtils.eliminateHTMLEncoding(value)
            }
        }
        else if (tag == "image") {
            currentTag = "image"
        }
        else if (tag == "/image") {
            currentTag = ""
        }
        else if (tag == "url" && currentTag == "image") {
            val icon = channel.icon
            // The first url creates the icon; later ones overwrite its url in place.
            if (icon == null) {
                channel.icon = ChannelIcon(value)
            } else {
                icon.url = value
            }
        }
    }

    override fun finish() {
        // Collect all elements with a blank id after parsing everything.
        val failedElements = items.filter { it.id.isBlank() }

        // Apply the fallback.
        for (element in failedElements) {
            // Items whose title and description concatenate to the same text get the same fallback
            // id within a channel.
            element.id = "${(element.title + element.description).hashCode()}:${channel.id}"
        }

        this.result.items = items
    }

    override fun reset() {
        // nothing to reset
    }
}
