/*
 * Serves as a MapData-to-MapData function that zooms the map view model onto the booking's target
 * and returns the map data unchanged. A Connection target zooms to the whole map data, padded for
 * the connection's first section; a Section target zooms to just that section; any other target
 * causes no zoom.
 */
package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment

class MapDataHandler(
    private val target: MapTarget,
    private val mapViewModel: MapViewModel,
    private val fragment: TaxiBookingFragment,
    private val connection: Connection,
) : (MapData) -> MapData {

    override fun invoke(mapData: MapData): MapData {
        val mapTarget = target
        if (mapTarget is Connection) {
            // For a whole connection, the markers' padding is taken from its first section, which
            // getSection(0) assumes exists.
            mapViewModel.zoom(mapData, true, TariffInfo.getRecommendedPaddingForSection(fragment.requireContext(), connection, connection.getSection(0)))
        } else if (mapTarget is Section) {
            mapViewModel.zoom(mapTarget, true, TariffInfo.getRecommendedPaddingForSection(fragment.requireContext(), connection, mapTarget))
        }
        return mapData
    }
}
