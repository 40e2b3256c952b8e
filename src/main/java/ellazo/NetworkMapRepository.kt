package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The network maps that the network maps screen lists: those of the app's network map configuration
 * (the online one, else the shipped one, as [loadNetworkMaps] reads it), the list's refresh state
 * and the deletion of a map's downloaded files. Called on the main thread.
 */
object NetworkMapRepository {
    val isRefreshing = MutableLiveData(false)

    private val mapFiles = MutableLiveData<List<NetworkMap>>()

    fun getMapFiles(context: Context): LiveData<List<NetworkMap>> {
        if (mapFiles.value == null) {
            load(context)
        }
        return mapFiles
    }

    /** Reads the maps of the configuration again. */
    fun refresh(context: Context) {
        isRefreshing.value = true
        load(context)
        isRefreshing.value = false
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
