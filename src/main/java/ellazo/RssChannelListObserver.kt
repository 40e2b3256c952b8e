/*
 * Forwards each emitted list of RSS channels to the news feed adapter's submitList.
 */
package ellazo

import kotlin.Unit

internal class RssChannelListObserver(private val adapter: NewsFeedAdapter) : (List<RssChannel>) -> Unit {
    override fun invoke(rssChannels: List<RssChannel>) {
        adapter.submitList(rssChannels)
    }
}
