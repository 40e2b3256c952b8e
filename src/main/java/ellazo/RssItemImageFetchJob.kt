/*
 * Downloads an RSS item's image and stores the result for that item through the repository's DAO.
 */
package ellazo

import android.content.Context

import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository

import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class RssItemImageFetchJob(private val repository: RssRepository, private val item: RssItem, private val appContext: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutex = repository.mutex
        // The repository's shared mutex serializes this download-and-store with other holders of
        // that lock.
        mutex.lock()
        try {
            repository.dao.updateItemImage(item.id, repository.downloadChannelImage(item.image, appContext))
        } finally {
            mutex.unlock()
        }
    }
}
