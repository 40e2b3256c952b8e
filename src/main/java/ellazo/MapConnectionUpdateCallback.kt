package ellazo

import de.talnolor.maps.data.MapData
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * The map data of a connection that the details drew on their map (`MapViewModel.updateMap`):
 * while nothing has placed the map yet, it shows the whole connection. The data itself is kept.
 */
class MapConnectionUpdateCallback(
    private val screen: ConnectionDetailsScreen,
    private val connection: Connection
) : (MapData) -> MapData {
    override fun invoke(mapData: MapData): MapData {
        val viewModel = screen.mapViewModel
        if (viewModel != null && screen.mapConnection === connection && viewModel.getLastZoomPosition() == null) {
            viewModel.zoom(mapData)
        }
        return mapData
    }
}
