package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

/**
 * Adds every given tile provider as a layer to the map of the screen.
 */
class MapLayerAdder(private val mapScreen: MapScreen) :
	Function1<Set<TileUrlProvider>, Unit> {

	override fun invoke(providers: Set<TileUrlProvider>) {
		// Layers are added in the set's iteration order; an empty set adds no layer.
		for (provider in providers) {
			mapScreen.mapComponent.addLayer(provider)
		}
	}
}
