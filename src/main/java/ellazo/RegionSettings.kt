package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.push.PushRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The region subscriptions' channels, as the push center's "manage region channels" screen shows
 * them: one switch per stored push channel, on while the stored region subscriptions are sent
 * to it.
 */
class RegionSettings(application: Application) : AndroidViewModel(application) {

    val channelSelection: Map<PushChannel, MutableLiveData<Boolean>>

    init {
        @Suppress("UNCHECKED_CAST")
        val channels = synchronized(PushChannelStorage::class.java) {
            PushChannelStorage.queryChannels(application, "SELECT * FROM channels;") as List<PushChannel>
        }
        channelSelection = channels.associateWith { MutableLiveData(false) }
        viewModelScope.launch(Dispatchers.IO) {
            val subscribed = PushRepository.instance.dao.observeRegionAbos().first()
                .flatMap { it.subscribedChannelIds }.toSet()
            channelSelection.forEach { (channel, selected) -> selected.postValue(channel.id in subscribed) }
        }
    }

    /** Sends every stored region subscription to the channels switched on. */
    suspend fun save() {
        val channelIds = channelSelection.filterValues { it.value == true }.keys.map { it.id }
        withContext(Dispatchers.IO) {
            val abos = PushRepository.instance.dao.observeRegionAbos().first()
            abos.forEach { it.subscribedChannelIds = channelIds }
            PushRepository.instance.saveAll(abos)
        }
    }
}
