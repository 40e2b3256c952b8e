/*
 * A suspending callable that refreshes RSS data through the repository, using the Context captured
 * at construction.
 */
package ellazo

import android.content.Context
import de.talnolor.data.rss.RssRepository
import kotlin.Unit

class RssRefreshCoroutine(private val rssRepository: RssRepository, private val context: Context) {
  suspend operator fun invoke(): Unit {
        rssRepository.refreshRss(context)
        return
    }

}
