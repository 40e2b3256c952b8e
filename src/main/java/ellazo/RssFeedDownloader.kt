package ellazo

import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.sync.withLock

/**
 * Merges freshly fetched feeds into storage under the repository lock, then tops up feeds with
 * stored channels that were not fetched.
 */
class RssFeedDownloader(
    private val repository: RssRepository,
    private val channels: List<RssChannel>,
    private val feeds: MutableList<RssChannelWithItems>,
) {
    suspend fun run() {

        // hold the repository lock while updating the storage
        repository.mutex.withLock {
            feeds.toList().forEachIndexed { index, rssChannelWithItems ->
                // merge the feed with the stored channel, if there is one
                val existingChannel = repository.dao.getChannelByIdFlow(rssChannelWithItems.channel.id)
                if (existingChannel != null) {
                    rssChannelWithItems.mergeWith(existingChannel)

                    // store the stored items together with the fetched ones
                    repository.dao.replaceItems(*(existingChannel.items + rssChannelWithItems.items).toTypedArray())
                }
                // Positions are 1-based and follow the order of feeds.
                rssChannelWithItems.channel.listPosition = index + 1

                // store updated channel, drop the feed if that fails
                try {
                    repository.storeFeed(rssChannelWithItems)
                } catch (ex: Exception) {
                    Logger.logDebug(ex)
                    // A feed that cannot be stored is dropped from the list and only logged.
                    feeds.remove(rssChannelWithItems)
                }
            }

            // Cleanup uses the configured channels, not just the fetched feeds.
            val ids = channels.map { it.id }
            repository.dao.deleteChannelsNotIn(ids)
            repository.dao.deleteItemsNotInChannels(ids)
        }

        // load channels that are not among the feeds from the storage
        channels.forEach { channel ->
            if (feeds.none { x -> x.channel.id == channel.id }) {
                try {
                    repository.dao.getChannelByIdFlow(channel.id)?.let {
                        feeds.add(it)
                    }
                } catch (ex: Exception) {
                    Logger.logDebug(ex)
                }
            }
        }
    }
}
