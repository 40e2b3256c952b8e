package ellazo

import android.content.Context

/**
 * Network maps to offer: those of the online configuration once loaded, else the app's own
 * (as [loadNetworkMaps] prefers them).
 */
class NetworkMapsCombiner(private val context: Context) : (NetworkMapConfig?, NetworkMapConfig?) -> List<NetworkMap> {
    override fun invoke(shipped: NetworkMapConfig?, online: NetworkMapConfig?): List<NetworkMap> =
        (online ?: shipped)?.maps.orEmpty()
}
