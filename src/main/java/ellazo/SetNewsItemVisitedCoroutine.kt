/*
 * Marks one news item as visited by passing it to the repository as a single-element array.
 */
package ellazo

import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository

suspend fun setNewsItemVisited(newsItem: RssItem) {
    RssRepository.instance.setVisited(arrayOf<RssItem?>(newsItem))
}
