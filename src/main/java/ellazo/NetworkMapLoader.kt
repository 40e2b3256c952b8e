package ellazo

import android.content.Context

/**
 * The network maps of the app's network map configuration (the online one, as
 * [OnlineAppConfigLoader.loadNetworkMapConfig] keeps it, else the shipped one of [NetworkMapsSource])
 * that carry [tag], in [group] unless that is null.
 */
fun loadNetworkMaps(context: Context, group: String?, tag: String): List<NetworkMap> {
    val config = ConfigStore.networkMapConfig.value
        ?: NetworkMapsSource.instance.mapsLiveData(context).value
    return config?.maps.orEmpty().filter { map -> tag in map.tags && (group == null || map.group == group) }
}
