package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.home.view.HomeModuleRssView
import java.io.Serializable

/**
 * The home screen's RSS feeds: feed [RssTabIndex.index] is the channel at that place of the channel
 * list that the news feeds' update stores (rss_channels.json), ordered by its list position.
 */
object RssTabUtils {

    /**
     * A feed of the home screen: its place in the channel list, the id of the channel there (null while unknown) and
     * the title of its tab (0 while no channel stands there).
     */
    class RssTabIndex(@JvmField val index: Int, @JvmField val channelId: String?) : Serializable {
        @JvmField
        val titleRes: Int = if (channelId != null) R.string.haf_nav_title_news else 0
    }

    @JvmStatic
    fun resolve(index: Int, context: Context): RssTabIndex {
        val channels = ConfigStore.rssChannels ?: synchronized("rss_channels.json") {
            ConfigStore.RssChannelList::class.java.readObjectFromFile(context, "rss_channels.json")?.channels
        }
        return RssTabIndex(index, channels?.sortedBy { it.listPosition }?.getOrNull(index)?.id)
    }

    /**
     * Returns the RSS module of feed [index]; an opened item goes onto [navigator]. [showCaption]: the module
     * shows a caption of its own (the news title until the channel's name is known), not a tab's.
     */
    @JvmStatic
    fun createView(context: Context, navigator: Navigator, index: RssTabIndex, showCaption: Boolean): HomeModuleRssView =
        HomeModuleRssView(context).apply {
            channelId = index.channelId
            if (showCaption) captionResId = R.string.haf_nav_title_news
            adapter?.rssCallback = HomeModuleRssCallback(this, navigator)
        }
}
