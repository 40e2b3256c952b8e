package ellazo

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.data.Location
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.marker.MapMarker

/**
 * Follows the view model's selected location (MapViewModel.selection; its marker is one of the view
 * model's mapLocations): the camera moves to it when the selection asks for it, and [onClick] opens
 * what a tap on it opens. When the selected location's marker must be drawn anew (MapViewModel.markerUpdates)
 * it is taken off the map and put on again as selected through [onRemoved]/[onAdded].
 */
class MapMarkerController(
    private val context: Context,
    val viewModel: MapViewModel,
    private val onClick: (MapSelection) -> kotlin.Unit,
    private val onAdded: (LocationParams) -> MapMarker?,
    private val onRemoved: (Location) -> kotlin.Unit
) {
    /** Follows the selection while [owner] is started. */
    suspend fun collectMarkers(owner: LifecycleOwner) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.selection.asFlow().collect { show(it) }
        }
    }

    /** Draws the selected [location]'s marker again (its appearance changed). */
    fun refresh(location: Location) {
        val selection = viewModel.selection.value ?: return
        if (selection.location != location) return
        onRemoved(location)
        val params = selection.params ?: LocationParams(location, type = LocationParamsType.NORMAL, selected = true)
        onAdded(params)?.setSelected(true, context)
    }

    private fun show(selection: MapSelection?) {
        val location = selection?.location ?: return
        if (selection.showOnMap) {
            // A selection with zoom (MapViewModel.select's zoom) zooms to its level, else the camera only moves.
            if (selection.isLoading) {
                viewModel.zoom(location, selection.radius, true)
            } else {
                viewModel.zoom(
                    ZoomPositionBuilder()
                        .setBoundsValue(location.geoPoint)
                        .setZoomValue(null)
                        .setIsAnimated(true)
                )
            }
        }
        onClick(selection)
    }
}
