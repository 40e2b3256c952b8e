package ellazo

import de.talnolor.maps.data.MapData
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Map data of a connection that the details drew on their map (`MapViewModel.updateMap`): until something has placed
 * the map, it shows the whole connection. The data itself is kept.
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
