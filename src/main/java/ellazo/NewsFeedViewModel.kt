package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.rss.RepoState
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.launch

public class NewsFeedViewModel : ViewModel() {

    /**
     * Each repository event is mapped to whether it is Loading.
     */
    val isLoading: LiveData<Boolean> = RssRepository.instance
        .events.map { event -> event.peek() is RepoState.Loading }

    /**
     * The channels with their unread counts; showEmpty is computed again when this or isLoading changes.
     */
    val channels: LiveData<List<RssChannelWithItems>> =
        RssRepository.instance.dao.getChannelsWithUnreadCount().asLiveData()

    // true if the latest event is not loading and the loaded channel list is empty
    val showEmpty = multiMapLiveData(isLoading, channels) { loading, list -> loading == false && list?.isEmpty() == true }

    /** Channel whose push button was pressed, until the notification permission is answered. */
    val selectedChannel = MutableLiveData<RssChannel?>(null)

    fun load(context: Context)
    {
        // The refresh runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            RssRepository.instance.refreshRss(context)
        }
    }

}
