package ellazo

import android.content.Context

/**
 * The network maps of the app's network map configuration (`networkmap_config.json`, as
 * [OnlineAppConfigLoader.loadNetworkMapConfig] keeps it) that carry [tag], in [group] unless that is null.
 */
fun loadNetworkMaps(context: Context, group: String?, tag: String): List<NetworkMap> {
    val config = ConfigStore.networkMapConfig.value
        ?: NetworkMapConfig::class.java.readObjectFromFile(context, "networkmap_config.json")
    return config?.maps.orEmpty().filter { map -> tag in map.tags && (group == null || map.group == group) }
}
