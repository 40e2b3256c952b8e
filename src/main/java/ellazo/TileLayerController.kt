/*
 * Holds a map's tile-layer state, a shared TrafficTileProvider and callbacks for new, updated and
 * removed tile URL providers.
 */
package ellazo

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

class TileLayerController(
    val context: Context,
    val mapViewModel: MapViewModel,
    val onNewTileProviders: (Set<TileUrlProvider>) -> Unit,
    val onLayerUpdate: (TileUrlProvider) -> Unit,
    val onLayerRemove: (TileUrlProvider) -> Unit
) {
    val layers: HashMap<TileUrlProvider, TrafficTileProvider> = HashMap()
    val tileLoader: TrafficTileProvider = TrafficTileProvider(context, mapViewModel)
    /**
     * Null until set, which keeps "not yet decided" apart from true and false.
     */
    var initialized: Boolean? = null
}
