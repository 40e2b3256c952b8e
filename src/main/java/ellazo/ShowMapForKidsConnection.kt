/*
 * Adds the connection to the map, waits for the result and zooms to it when there is one.
 */
package ellazo

import de.talnolor.map.viewmodel.MapViewModel

suspend fun showMapForKidsConnection(mapViewModel: MapViewModel, conn: Connection) {
    val mapData = mapViewModel.addToMapAsync(conn).await()
    if (mapData != null) {
        mapViewModel.zoom(mapData, false)
    }
}
