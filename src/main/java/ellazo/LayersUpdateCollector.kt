/*
 * Applies each emitted map of layer keys to the provider's cached HaitiTileUrlProvider objects.
 * Keys missing from the new map get an empty layer set. New keys get a provider that is created
 * and cached. Every key that is present has its layer set replaced. The providers for the present
 * keys are then passed to onLayersChanged.
 */
package ellazo

import de.talnolor.maps.pojo.BaseHaitiLayer
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

class LayersUpdateCollector<T>(
    private val provider: MobilityLayersProvider,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val newLayersMap = value as Map<String, Pair<Set<Int>, BaseHaitiLayer>>
        with(provider) {
            // Cleared providers stay in layers, so a key that comes back later reuses its existing
            // provider.
            layers.forEach { (key, provider) ->
                if (!newLayersMap.containsKey(key)) {
                    provider.setLayers(HashSet())
                }
            }
            val updatedLayers = ArrayList<HaitiTileUrlProvider>(newLayersMap.size)
            for ((key, entry) in newLayersMap) {
                var layer = layers[key]
                if (layer == null) {
                    layer = HaitiTileUrlProvider(context, entry.second, onTileUrlProviderAdded, onTileUrlProviderRemoved)
                    layers[key] = layer
                }
                layer.setLayers(entry.first)
                updatedLayers.add(layer)
            }

            // Only providers for keys in the new map are reported. Cleared ones are left out.
            onLayersChanged(updatedLayers.toSet())
        }
    }
}
