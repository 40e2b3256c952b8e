/*
 * Coroutine helpers around LocationService. currentPositionFlow registers a tracker with a 1000
 * interval inside callbackFlow and forwards only fixes that moved far enough from the last emitted
 * one. It cancels the request when collection ends, and conflate keeps just the newest value for
 * slow collectors. awaitLastLocation suspends until a single last-location answer arrives.
 * showGpsOffDialog offers to open the system location settings.
 */
package de.talnolor.positioning

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.distance
import ellazo.LocationTracker
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

fun currentPositionFlow(context: Context): Flow<GeoPositioning> {
    val interval = 1000
    // Compared directly against distance(), so it uses that function's units.
    val minEmittingDistance = 10
    return callbackFlow<GeoPositioning> {
        val locationService = LocationServiceFactory.getLocationService(context)
        var lastLocation: GeoPositioning? = null

        val locationCallback = object : LocationCallback {
            override fun onLocationFound(geoPositioning: GeoPositioning?) {
                if (geoPositioning == null) return

                // The first fix is always emitted. Later fixes are compared with the last emitted
                // fix, since lastLocation changes only on emit.
                lastLocation?.let { lastLocation ->
                    val lastLocationPoint = lastLocation.point
                    if (lastLocationPoint != null) {
                        val newLocationPoint = geoPositioning.point
                        val distance = distance(lastLocationPoint, newLocationPoint)

                        // A fix is dropped if it lies within its own meter accuracy of the last
                        // point. It is also dropped if it moved less than 10. For example, with
                        // accuracy 25, a move of 15 is dropped and a move of 30 is emitted. Fixes
                        // whose accuracy is not in METERS face only the 10 check.
                        val newLocationMoreAccurate = geoPositioning.accuracyType == GeoPositioning.AccuracyType.METERS &&
                                distance <= geoPositioning.accuracy
                        val locationChangedEnough = distance >= minEmittingDistance

                        if (newLocationMoreAccurate || !locationChangedEnough) {
                            return
                        }
                    }
                }

                lastLocation = geoPositioning
                // trySend never suspends. With conflate downstream, an uncollected older value is
                // replaced rather than queued.
                trySend(geoPositioning)
            }

            override fun onError(errorType: LocationCallback.ErrorType?) {
                // Any error cancels the producer scope, which ends the flow and runs the
                // awaitClose block.
                cancel()
            }

            override fun onTimeout() {}
        }

        val trackingTask = LocationTracker(locationCallback).apply {
            setInterval(interval)
        }

        locationService.requestLocation(trackingTask)

        // Keeps the producer open until the collector stops or the scope is cancelled, then
        // cancels the tracking request.
        awaitClose {
            locationService.cancelRequest(trackingTask)
        }
    }.conflate()
}

/**
 * Resumes with the positioning, which may be null. Cancelling the waiting coroutine cancels the
 * underlying task.
 */
suspend fun LocationService.awaitLastLocation() = suspendCancellableCoroutine { continuation ->
    val taskReference = getLastLocation(object : LocationService.LastLocationCallback {
        override fun set(geoPositioning: GeoPositioning?) {
            continuation.resume(geoPositioning)
        }
    })

    continuation.invokeOnCancellation {
        taskReference.cancel()
    }
}

/**
 * Yes opens the system location-source settings, and No just closes the dialog.
 */
fun Context.showGpsOffDialog() {
    AlertDialog.Builder(this).apply {
        setTitle(R.string.haf_gps_off_title)
        setMessage(R.string.haf_error_current_position_show_settings)
        setPositiveButton(R.string.haf_yes) { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        setNegativeButton(R.string.haf_no, null)
    }.show()
}
