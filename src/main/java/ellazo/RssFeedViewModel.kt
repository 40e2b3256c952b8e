/*
 * Holds RSS feed state: a mutable list of channels exposed read-only, push channels from the
 * repository's DAO as LiveData, and a push registration check.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class RssFeedViewModel(context: Application) {

    private val appContext = context
    internal val feedsState = MutableStateFlow<List<RssChannel>>(mutableListOf())
    val feeds: StateFlow<List<RssChannel>> = feedsState
    val rssItems: LiveData<List<RssChannelWithItems>> = RssRepository.instance.dao.getPushChannelsFlow()
    val rssFeedsLiveData = RssRepository.instance.dao.getPushChannels().asLiveData()

    fun isPushRegistered(): Boolean {
        // Counts as registered only when the stored user id parses to a value that is non-null and
        // not empty.
        val ve = UserIdParser.parse(PushRegistrationHandler.getInstance().getUserId(appContext))
        return ve != null && !ve.isEmpty()
    }
}
