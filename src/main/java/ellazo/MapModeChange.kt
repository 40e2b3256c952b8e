package ellazo

import de.talnolor.maps.pojo.MapMode

/**
 * A requested change of the map mode (MapViewModel.setMapMode); reloadTiles is set for custom modes, whose
 * tiles the map screen loads itself (MapTileLayers), and not for the system map and satellite modes.
 */
data class MapModeChange(val mode: MapMode, val reloadTiles: Boolean)
