package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Network map configuration that ships with the app (`networkmap_config.json`), read once.
 */
class NetworkMapsSource {
    private var maps: MutableLiveData<NetworkMapConfig?>? = null

    fun mapsLiveData(context: Context): LiveData<NetworkMapConfig?> =
        maps ?: MutableLiveData(NetworkMapConfig::class.java.readObjectFromFile(context, "networkmap_config.json")).also { maps = it }

    companion object {
        val instance = NetworkMapsSource()
    }
}
