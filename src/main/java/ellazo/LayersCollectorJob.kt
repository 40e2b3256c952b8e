/*
 * Collects the map view model's mobilityLayers flow with a LayersUpdateCollector bound to the same
 * provider. run suspends for as long as the collection lasts.
 */
package ellazo

class LayersCollectorJob(
    private val provider: MobilityLayersProvider,
) {
    suspend fun run() {
        provider.mapViewModel.mobilityLayers.collect(LayersUpdateCollector(provider))
    }
}
