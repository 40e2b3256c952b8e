package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The network maps that the network maps screen lists (the online configuration once loaded, else the app's
 * own, as [NetworkMapsCombiner] chooses), [refresh] of that configuration from the network map server, and
 * [delete] of a map's downloaded files.
 */
object NetworkMapRepository {
    private val refreshing = MutableLiveData(false)
    private val deleted = MutableLiveData<String?>(null)

    /** True while a [refresh] runs. */
    val isRefreshing: LiveData<Boolean> get() = refreshing

    /** The maps to list; it changes with either configuration and after each [delete]. */
    fun getMapFiles(context: Context): LiveData<List<NetworkMap>> {
        val combiner = NetworkMapsCombiner(context)
        return multiMapLiveData(
            NetworkMapsSource.instance.mapsLiveData(context),
            NetworkMapsHelper.networkMapsLiveData,
            deleted
        ) { shipped, online, _ -> combiner(shipped, online) }
    }

    /** Loads the configuration from the network map server and keeps it ([ConfigStore.saveNetworkMapConfig]); a failed load keeps the one there is. */
    @OptIn(DelicateCoroutinesApi::class)
    fun refresh(context: Context) {
        val appContext = context.applicationContext
        refreshing.value = true
        GlobalScope.launch {
            NetworkMapDataProvider.getNetworkMapConfig(appContext).onSuccess { ConfigStore.saveNetworkMapConfig(appContext, it) }
            refreshing.postValue(false)
        }
    }

    /** Removes the map's downloaded files; the list then shows the map as not downloaded. */
    fun delete(context: Context, map: NetworkMap) {
        map.deleteZipFiles()
        deleted.value = map.id
    }
}
