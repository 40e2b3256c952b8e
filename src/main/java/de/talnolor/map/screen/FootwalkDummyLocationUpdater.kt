/*
 * Swaps one marker on the screen's map view model. The marker held in the shared reference is
 * removed, and a new marker is added at the given point when one is present.
 */
package de.talnolor.map.screen

import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import kotlin.jvm.internal.Ref

class FootwalkDummyLocationUpdater(
    private val screen: MapScreen,
    private val locationRef: Ref.ObjectRef<Location?>,
    private val point: GeoPoint?
) {

    fun update() {
        // remove old
        val viewModel = screen.mapViewModel
        val location = locationRef.element
        viewModel.removeFromMap(location)

        // add new
        if (point != null) {
            val cur = Location(
                "CURRENT_FOOTWALK_SECTION_DUMMY_LOCATION",
                99,
                point,
                iconResource = "prod_marker"
            )
            screen.mapViewModel.addToMapAsync(cur)
            // The new marker is stored so that the next update removes it. With a null point, the
            // reference keeps pointing at the marker that was just removed.
            locationRef.element = cur
        }
    }
}
