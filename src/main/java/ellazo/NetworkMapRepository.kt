package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The network maps that the network maps screen lists: those of the app's network map configuration
 * (the online one, else the shipped one, as [loadNetworkMaps] reads it), its refresh from the network
 * map server and the deletion of a map's downloaded files. Called on the main thread.
 */
object NetworkMapRepository {
    val isRefreshing = MutableLiveData(false)

    private val mapFiles = MutableLiveData<List<NetworkMap>>()

    /**
     * Returns the maps of the configuration as it is now (it may have been loaded online since the list was last
     * shown).
     */
    fun getMapFiles(context: Context): LiveData<List<NetworkMap>> {
        load(context)
        return mapFiles
    }

    /**
     * Loads the configuration from the network map server ([NetworkMapDataProvider]) and keeps it; the list
     * then shows its maps. A failed load keeps the list as it is.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun refresh(context: Context) {
        val appContext = context.applicationContext
        isRefreshing.value = true
        GlobalScope.launch {
            NetworkMapDataProvider.getNetworkMapConfig(appContext).onSuccess {
                ConfigStore.saveNetworkMapConfig(appContext, it)
                mapFiles.postValue(it.maps)
            }
            isRefreshing.postValue(false)
        }
    }

    /** Deletes the map's downloaded files; the list shows it again as not downloaded. */
    fun delete(context: Context, map: NetworkMap) {
        map.deleteZipFiles()
        load(context)
    }

    private fun load(context: Context) {
        val config = ConfigStore.networkMapConfig.value
            ?: NetworkMapsSource.instance.mapsLiveData(context).value
        mapFiles.value = config?.maps.orEmpty()
    }
}
