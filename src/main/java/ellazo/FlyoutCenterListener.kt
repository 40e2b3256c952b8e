/*
 * Recentres the map on the selected location when a newly attached flyout provider settles
 * collapsed over its marker. onProviderAttached arms a one-shot flag. onSlideOffset consumes that
 * flag on the first slide event that is not DRAGGING, projects the selection's geo point to pixels
 * and compares it with the flyout's top edge. Events from the provider captured at construction
 * are ignored.
 */
package ellazo

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.maps.flyout.LiveMapTrainFlyout
import java.lang.ref.WeakReference

/**
 * Moves the selected location to the center of the map when the collapsed flyout covers its marker.
 */
class FlyoutCenterListener(
    val viewScreen: ViewGroup,
    val mapViewModel: MapViewModel,
    val mapComponent: MapComponent
) : Flyout.EmptyFlyoutCallback() {

    // reference to the flyout provider.
    var providerRef: WeakReference<FlyoutProvider?> =
        WeakReference(mapViewModel.flyout.value?.flyout)
    /**
     * Set on attach and cleared by the first settled slide event, so each attach gives at most one
     * centering check.
     */
    var pendingCenter = false

    override fun onProviderAttached(flyout: Flyout, provider: FlyoutProvider) {
        // A LiveMapTrainFlyout never arms centering.
        pendingCenter = provider !is LiveMapTrainFlyout
    }

    override fun onSlideOffset(flyout: Flyout, state: Flyout.State, offset: Int) {
        if (flyout.activeProvider == providerRef.get()) {
            return
        }
        if (!pendingCenter) return
        if (state === Flyout.State.DRAGGING) return

        // The flag is cleared even when the state is not COLLAPSED, so settling in another state
        // gives up centering until the next attach.
        pendingCenter = false

        if (state === Flyout.State.COLLAPSED) {
            val flyoutContainer = viewScreen.findViewById<View>(R.id.frag_map_container)
                ?: return

            mapViewModel.selection.value?.location?.geoPoint?.let { geoPoint ->
                mapComponent.toPixels(geoPoint, null)?.let { pixel ->
                    val containerBounds = Rect()
                    flyoutContainer.getGlobalVisibleRect(containerBounds)
                    val margin = viewScreen.resources.getDimensionPixelSize(R.dimen.haf_flyout_move_location_to_center_margin)
                    val markerSize =
                        viewScreen.resources.getDimensionPixelSize(R.dimen.haf_map_marker_default_diameter) / 2
                    // check if marker is lower than flyout top
                    if (containerBounds.top + pixel.y + markerSize > containerBounds.bottom - offset - margin) {
                        // Example: top 100, pixel.y 560 and half-diameter 24 give 684, while
                        // bottom 1000, offset 300 and margin 40 give 660, so the map zooms to the
                        // point at the current zoom level.
                        mapViewModel.zoom(
                            ZoomPositionBuilder()
                                .setBoundsValue(geoPoint)
                                .setZoomValue(mapComponent.zoomLevel)
                                .setIsAnimated(true)
                        )
                    }
                }

            }

        }
    }
}
