package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.livedata.Event

/** Redraws a location's marker when the view model asks for it (MapViewModel.markerUpdates). */
class MarkerUpdateHandler(private val controller: MapMarkerController) : (Event<Location>) -> kotlin.Unit {
    override fun invoke(value: Event<Location>) {
        value.consume("markers")?.let(controller::refresh)
    }
}
