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
 * Shows the view model's selected location on the map (MapViewModel.selection): its marker is added
 * as selected (unless the map already shows the location: [onAdded] then gives no marker), the camera moves to it when the selection
 * asks for it, and [onClick] opens what a tap on it opens. The marker of the previous selection is
 * taken off again. Markers are added and removed through [onAdded]/[onRemoved].
 */
class MapMarkerController(
    private val context: Context,
    val viewModel: MapViewModel,
    private val onClick: (MapSelection) -> kotlin.Unit,
    private val onAdded: (LocationParams) -> MapMarker?,
    private val onRemoved: (Location) -> kotlin.Unit
) {
    /** The selected location's own marker, while this controller added one. */
    private var selectedParams: LocationParams? = null
    private var selectedMarker: MapMarker? = null

    /** Follows the selection while [owner] is started. */
    suspend fun collectMarkers(owner: LifecycleOwner) {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.selection.asFlow().collect { show(it) }
        }
    }

    /** Draws [location]'s selected marker again (its appearance changed), if this controller shows it. */
    fun refresh(location: Location) {
        val params = selectedParams ?: return
        if (params.location == location) {
            onRemoved(location)
            selectedMarker = onAdded(params)?.also { it.setSelected(true, context) }
        }
    }

    private fun show(selection: MapSelection?) {
        val location = selection?.location
        val previous = selectedParams
        if (previous != null && previous.location != location) {
            onRemoved(previous.location)
            selectedParams = null
            selectedMarker = null
        }
        if (selection == null || location == null) return
        if (selectedParams == null) {
            val params = selection.params ?: LocationParams(location, type = LocationParamsType.NORMAL, selected = true)
            // No marker comes back when the map already shows the location: then it is not ours to remove.
            val marker = onAdded(params)
            if (marker != null) {
                marker.setSelected(true, context)
                selectedParams = params
                selectedMarker = marker
            }
        }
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
