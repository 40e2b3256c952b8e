/*
 * Routes one observed value change to one of three screen actions, chosen by kind: 0 updates the
 * line checkbox of a station table overview, 1 handles a press of the map's current-position
 * button, and any other value shows or hides the journey direction view. The target is cast to the
 * screen type that the kind expects, so a mismatched pairing throws ClassCastException on the
 * first change.
 */
package ellazo

import android.content.Context
import android.view.View

import com.google.android.material.snackbar.Snackbar

import de.talnolor.android.map.R
import de.talnolor.app.permission.LocationPermissionChecker
import de.talnolor.location.stationtable.StationTableOverviewOptions
import de.talnolor.map.screen.MapScreen
import de.talnolor.positioning.LocationService
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.JourneyDirectionView
import de.talnolor.utils.setVisible
import de.talnolor.utils.isItTrue
import de.talnolor.utils.material.createSnackbar

class ChangeListener(val target: BaseScreen, val kind: Int) : ValueObserver {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val tt = target as StationTableOverviewScreen
                val b1 = o as Boolean?
                val v: StationTableOverviewOptions = tt.overviewOptions
                // Both branches set the flag before calling updateCheckedState, so the options
                // view is refreshed after each change whichever way it goes.
                if (b1.isItTrue()) {
                    v.lineChecked = true
                    v.updateCheckedState()
                } else {
                    v.lineChecked = false
                    v.updateCheckedState()
                }
            }
            1 -> {
                val screen = target as MapScreen
                val button = o as View?
                val controller: CurrentPositionController = screen.positionControllerLazy.value
                Webbug.trackEvent("map-currentposition-pressed")
                val context: Context = controller.context
                // With every location permission granted, a fresh position request is started.
                // Without it, the pressed view hosts a snackbar that offers the permission action,
                // and nothing happens if the view is null.
                if (LocationPermissionChecker(context).areAllPermissionsGranted()) {
                    val locationService: LocationService = LocationServiceFactory.getLocationService(context)
                    val previousRequest = controller.locationRequest
                    // Cancelling the stored request first means repeated presses don't leave an
                    // earlier request running beside the new one.
                    if (previousRequest != null) {
                        locationService.cancelRequest(previousRequest)
                    }
                    val request = PositionRequest(controller.PositionCallback())
                    request.timeout = 5000L
                    // Storing the request on the controller lets the next press find and cancel
                    // it.
                    controller.locationRequest = request
                    locationService.requestLocation(request)
                } else if (button != null) {
                    // location permission missing: offer the permission action
                    val snackbar: Snackbar = button.createSnackbar(R.string.haf_permission_location_snackbar, 0
                    )
                    snackbar.setAction(R.string.haf_permission_location_snackbar_action, LocationPermissionAction())
                    snackbar.show()
                }
            }
            else -> {
                val zb = target as JourneyScreen
                val b1 = o as Boolean?
                val directionView: JourneyDirectionView? = zb.directionView
                if (directionView != null) {
                    // The value must be a non-null Boolean whenever a direction view exists,
                    // because the !! throws on null. Without a direction view the value is
                    // ignored.
                    directionView.contentView.setVisible(b1!!)
                }
            }
        }
    }



}
