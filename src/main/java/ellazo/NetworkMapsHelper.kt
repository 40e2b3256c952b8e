package ellazo

import androidx.lifecycle.LiveData

/** Network map configuration loaded online ([ConfigStore.networkMapConfig]). */
object NetworkMapsHelper {
    val networkMapsLiveData: LiveData<NetworkMapConfig?> get() = ConfigStore.networkMapConfig
}
