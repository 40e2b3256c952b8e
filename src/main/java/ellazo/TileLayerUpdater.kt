/*
 * A function object that passes each received tile URL provider to the map screen component's
 * layer update.
 */
package ellazo

import de.talnolor.map.screen.MapScreen
import de.talnolor.maps.TileUrlProvider
import kotlin.Unit

class TileLayerUpdater(private val mapScreen: MapScreen) : (TileUrlProvider) -> Unit
{
  override fun invoke(provider: TileUrlProvider)
  {
    mapScreen.mapComponent.updateLayer(provider)
  }
}
