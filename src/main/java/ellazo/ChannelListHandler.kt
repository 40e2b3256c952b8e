package ellazo

import de.talnolor.data.rss.RssChannel
import java.util.Hashtable

/**
 * Reads a channel list in XML (read with [XmlParser]) into [channels]: each &lt;channel&gt; element
 * is one channel, its child elements are the fields of [RssChannel] by name (id, name, url, link,
 * description, subscribable, automaticDisplay, pushId); list positions follow the order, from 1.
 * A channel without id or url, or a list without any channel, sets [hasError].
 */
class ChannelListHandler(private val channels: MutableList<RssChannel>) : ElementHandler {

    var hasError = false
        private set

    private var current: RssChannel? = null
    private var field: String? = null
    private val text = StringBuilder()

    override fun handleElement(tag: String?, attrs: Hashtable<String, String>?, data: String?) {
        when {
            tag == "channel" -> current = RssChannel(listPosition = channels.size + 1)
            tag == "/channel" -> current?.let { channel ->
                if (channel.id.isEmpty() || channel.url.isEmpty()) hasError = true
                channels.add(channel)
                current = null
            }
            tag == null || current == null -> {}
            tag.startsWith("/") -> {
                if (tag.substring(1) == field) setField(current!!, field!!, text.toString().trim())
                field = null
            }
            else -> {
                field = tag
                text.setLength(0)
            }
        }
        if (field != null && data != null) text.append(data)
    }

    private fun setField(channel: RssChannel, name: String, value: String) {
        when (name) {
            "id" -> channel.id = value
            "name" -> channel.name = value
            "url" -> channel.url = value
            "link" -> channel.link = value
            "description" -> channel.description = value
            "subscribable" -> channel.subscribable = value.toBoolean()
            "automaticDisplay" -> channel.automaticDisplay = value.toBoolean()
            "pushId" -> channel.pushId = value
        }
    }

    override fun finish() {
        if (channels.isEmpty()) hasError = true
    }

    override fun reset() {
        current = null
        field = null
        text.setLength(0)
    }
}
