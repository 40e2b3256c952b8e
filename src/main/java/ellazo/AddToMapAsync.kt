/*
 * Creates map data through the view model for a key of request key plus styling, and registers key
 * and result only while the scope is still active.
 */
package ellazo

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class AddToMapAsync(private val requestKey: Any?, private val dataSource: MapDataStyling, private val mapViewModel: MapViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): MapData? {
        val data = MapDataKey(requestKey, dataSource)
        // A null result ends the call before anything is registered.
        val m = mapViewModel.createMapData(data) ?: return null
        // The result is only registered while the scope is still active
        if (coroutineScope.isActive) {
            mapViewModel._mapDataObjects.update { it + MapDataObject(data, m) }
        }
        return m
    }
}
