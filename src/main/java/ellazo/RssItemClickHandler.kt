/*
 * Handles a news feed item click by logging a tracking event, then pushing a detail fragment built
 * from the screen's title, or an empty string when null, and the item.
 */
package ellazo

import de.talnolor.data.rss.RssItem
import de.talnolor.tracking.Webbug
import kotlin.Unit

/**
 * Implement what should be done when a [RssItem] was clicked.
 */
class RssItemClickHandler(private val detailsScreen: NewsFeedScreen) : Function1<RssItem, Unit> {
    override fun invoke(item: RssItem) {
        Webbug.trackEvent("newsfeed-details-item-selected")
        detailsScreen.navigator.push(
                NewsFeedItemFragment.newInstance(
                        detailsScreen.title.orEmpty(),
                        item
                ),
                7
        )
    }
}
