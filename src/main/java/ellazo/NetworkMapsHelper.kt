package ellazo

import androidx.lifecycle.LiveData

/** The network map configuration loaded online ([ConfigStore.networkMapConfig]). */
object NetworkMapsHelper {
    val networkMapsLiveData: LiveData<NetworkMapConfig?> get() = ConfigStore.networkMapConfig
}
