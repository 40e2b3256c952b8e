package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.rss.RepoState
import de.talnolor.data.rss.RssChannel
import de.talnolor.data.rss.RssRepository
import kotlinx.coroutines.launch

public class NewsFeedViewModel : ViewModelBase() {

    /**
     * Each repository event is mapped to whether it is Idle.
     */
    val rssEvents: LiveData<Boolean> = RssRepository.instance
        .events.map { event -> event.peek() is RepoState.RssUpdateIdle }

    /**
     * showEmptyHint reads this value only when rssEvents changes.
     */
    val loadedChannels: LiveData<List<RssChannel>> =
        RssRepository.instance.rssDao.all().asLiveData()

    // true if the latest event is not idle and the loaded channel list is empty
    val showEmptyHint = rssEvents.map { it == false && loadedChannels.value?.isEmpty() == true }

    val channels = MutableLiveData<RssChannel?>(null)

    fun load(context: Context)
    {
        // The refresh runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            RssRepository.instance.refreshRss(context)
        }
    }

}
