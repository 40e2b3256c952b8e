package ellazo

import android.content.Context
import de.talnolor.map.viewmodel.MapViewModel

/**
 * The service area of a provider for which the map configuration names no overlay at the given level
 * (MapConfigLoader.getServiceArea): there is no area to draw, so adding and removing it leave the map's
 * layers as they are.
 */
class FallbackServiceArea(
    private val context: Context,
    val levelSpecifier: String?,
    val mapProductProvider: String?
) : ServiceArea {
    override fun add(mapViewModel: MapViewModel) = Unit

    override fun remove(mapViewModel: MapViewModel) = Unit
}
