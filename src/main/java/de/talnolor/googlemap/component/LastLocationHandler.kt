/*
 * Handles a map tap once the last known device location is available. If the map's my-location
 * layer is on and the tap lands close to the device position on screen, it starts a
 * ShowLocationTask on a background thread. That task gets the position, its accuracy in meters and
 * the wrapped map callback. Every other case falls back to the click listener's normal tap
 * handling.
 */
package de.talnolor.googlemap.component

import android.os.RemoteException
import android.view.ViewConfiguration
import com.google.android.gms.maps.model.LatLng
import de.talnolor.data.GeoPoint
import de.talnolor.googlemap.R
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.LocationService
import de.talnolor.utils.ConcurrencyUtils
import de.talnolor.utils.LocationUtils
import ellazo.RemoteCallException
import ellazo.ShowLocationTask
import kotlin.math.abs
import kotlin.math.sqrt

class LastLocationHandler(val handler: GoogleMapComponent.MapClickListener, val target: LatLng?) :
    LocationService.LastLocationCallback {

    override fun set(positioning: GeoPositioning?) {
        val googleMapComponent = handler.outer
        val googleMap = googleMapComponent.googleMap
        val callback = GoogleMapComponent.getCallback(googleMapComponent)

        // only a tap near the own location marker is handled as a location tap
        if (callback == null || googleMap == null || target == null || positioning == null ||
            googleMapComponent.googleMap == null ||
            !(try {
                // A RemoteException from the map delegate is rethrown as the unchecked
                // RemoteCallException.
                googleMapComponent.googleMap!!.delegate.isMyLocationEnabled()
            } catch (e: RemoteException) {
                throw RemoteCallException(e)
            }) ||
            !isTouchingTarget(target, positioning, googleMapComponent)
        ) {
            handler.handleClick(target)
            return
        }

        val point = positioning.point
        val locationContext = googleMapComponent.context
        val accuracy = LocationUtils.getAccuracyInMeters(positioning)
        // The component's callback is read again and wrapped in a LocationCallbackWrapper for the
        // task.
        val mapEventCallback = LocationCallbackWrapper(GoogleMapComponent.getCallback(googleMapComponent))
        // Without a context nothing runs at all, not even the plain click handling.
        locationContext?.let {
            ConcurrencyUtils.runOnBackgroundThread(
                ShowLocationTask(
                    it,
                    point,
                    mapEventCallback,
                    accuracy
                )
            )
        }
    }

    /**
     * Despite the names, tappedPoint is the device position and targetPoint is the tap. Both are
     * projected to screen pixels, so the test measures on-screen distance.
     */
    private fun isTouchingTarget(
        target: LatLng,
        positioning: GeoPositioning,
        googleMapComponent: GoogleMapComponent
    ): Boolean {
        val tappedPoint = positioning.point
        val targetPoint = GeoPoint(target.latitude, target.longitude)

        val tappedPixels = googleMapComponent.toPixels(tappedPoint, null)
        val targetPixels = googleMapComponent.toPixels(targetPoint, null)

        // A point that cannot be projected counts as not touching.
        return if (tappedPixels == null || targetPixels == null) {
            false
        } else {
            val dx = abs(tappedPixels.x - targetPixels.x)
            val dy = abs(tappedPixels.y - targetPixels.y)
            val distance = sqrt((dy * dy + dx * dx).toDouble())

            val touchSlop = ViewConfiguration.get(googleMapComponent.requireContext()).scaledTouchSlop
            val locationMarkerRadius =
                googleMapComponent.requireContext().resources.getDimensionPixelSize(R.dimen.haf_map_location_marker_radius)

            // Example: dx 30 and dy 40 give a distance of 50 px. With a marker radius of 36 px and
            // a touch slop of 16 px the limit is 52, so the tap counts.
            distance <= locationMarkerRadius + touchSlop
        }
    }
}
