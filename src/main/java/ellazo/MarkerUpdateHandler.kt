/*
 * Refreshes the marker controller for an event's location; a null result from consume("markers")
 * refreshes nothing.
 */
package ellazo

import de.talnolor.data.Location
import de.talnolor.utils.livedata.Event

class MarkerUpdateHandler(private val controller: MapMarkerController) : (Event<Location>) -> kotlin.Unit {
    override fun invoke(value: Event<Location>) {
        value.consume("markers")?.let(controller::refresh)
    }
}
