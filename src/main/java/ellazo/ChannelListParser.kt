package ellazo

import com.google.gson.Gson
import com.google.gson.JsonParseException
import de.talnolor.data.rss.RssChannel

/**
 * Reads a channel list in the JSON form that rss_channels.json holds ({"channels": [...]}, each
 * channel with the fields of [RssChannel]) into [channels], in the list's order. Throws when the
 * bytes are no such list or a channel has no id or url.
 */
class ChannelListParser(private val channels: MutableList<RssChannel>) {

    fun parse(bytes: ByteArray) {
        val list = Gson().fromJson(String(bytes, Charsets.UTF_8), ConfigStore.RssChannelList::class.java)
        // Gson leaves a missing list or field null, though Kotlin declares it non-null.
        val parsed: List<RssChannel?> = list?.channels ?: throw JsonParseException("no channel list")
        parsed.forEachIndexed { index, channel ->
            if (channel == null || channel.id.isNullOrEmpty() || channel.url.isNullOrEmpty()) {
                throw JsonParseException("channel ${index + 1} has no id or url")
            }
        }
        channels.addAll(parsed.filterNotNull())
    }

    private fun String?.isNullOrEmpty() = this == null || this.isEmpty()
}
