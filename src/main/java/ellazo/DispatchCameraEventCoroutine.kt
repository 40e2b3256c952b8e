/*
 * Reads the tile loader, application and zoom on the calling thread, then runs LoadTilesCoroutine
 * on the background dispatcher and suspends until it returns.
 */
package ellazo

import android.app.Application
import de.talnolor.data.GeoPoint
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.events.CameraEvent
import kotlinx.coroutines.withContext

suspend fun MapViewModel.dispatchCameraEventCoroutine(
	state: MobilityMapState,
	event: CameraEvent,
	points: List<GeoPoint>,
) {
	// The background block works only with these locals, not with view model members.
	val loader = tileLoader
	val application = getApplication<Application>()
	// -1 when the camera event carries no zoom level
	val zoom = event.zoom?.toInt() ?: -1
	withContext(CoroutineDispatchers.background) {
		ellazo.LoadTilesCoroutine(loader, state, zoom, application, points).run()
	}
}
