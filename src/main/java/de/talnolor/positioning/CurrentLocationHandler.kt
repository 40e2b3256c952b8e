/*
 * Looks up the current location and reverse-geocodes a positioning into a Location, which goes to
 * needStation under requestId. Each getCurrentLocation call starts a last-location lookup with its
 * own BooleanRef cancel flag. It first cancels the previous task and pendingJob and sets the old
 * flag. ReverseLookupCoroutine delivers its result only if neither stop nor a newer lookup
 * happened meanwhile. That check runs under the same lock that stop takes.
 */
package de.talnolor.positioning

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.data.Location
import de.talnolor.data.request.CancelableTask
import de.talnolor.utils.runOnUiThread
import de.talnolor.utils.LocationUtils
import ellazo.AgeConstraint
import ellazo.ContextGeoPoint
import ellazo.DeferredAction4
import ellazo.LastLocationHandler
import ellazo.LocatingLocation
import ellazo.LocationSelectionCallback
import ellazo.LocationTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class CurrentLocationHandler(
    private val context: Context,
    private val needStation: LocationSelectionCallback,
    private val requestId: Int
) : LocationCallback {
    private val locationService: LocationService = LocationServiceFactory.getLocationService(context)
    private val locationRequest: LocationTracker =
        LocationTracker(this).setTimeOut(20000).addConstraint(AgeConstraint.NOW)
    private var lastLocationTask: CancelableTask? = null
    /**
     * Flag of the most recent lookup. Setting its element to true makes that lookup's coroutine
     * drop its result.
     */
    private var lastCanceled: Ref.BooleanRef? = null
    internal var pendingJob: Job? = null
    private var stopped = false

    fun stop() {
        // Shares a lock with the delivery check in ReverseLookupCoroutine, so no result is
        // delivered once stop has returned.
        synchronized(this) {
            locationService.cancelRequest(locationRequest)

            pendingJob?.cancel(null)

            stopped = true
        }
    }

    fun getCurrentLocation() {
        synchronized(this) {
            stopped = false
        }
        // Each call gets a fresh flag, so marking an old lookup superseded never affects the new
        // one.
        val canceled = Ref.BooleanRef()
        // Cleanup happens only when an earlier task exists. pendingJob is cancelled but not
        // cleared.
        if (lastLocationTask != null) {
            lastLocationTask?.cancel()

            pendingJob?.cancel(null)

            lastCanceled?.element = true
        }
        lastCanceled = canceled
        lastLocationTask = locationService.getLastLocation(LastLocationHandler(this, canceled))
    }

    override fun onLocationFound(geoPositioning: GeoPositioning) {
        // A found location restarts the last-location lookup instead of being used directly.
        getCurrentLocation()
    }

    override fun onError(type: LocationCallback.ErrorType) {
        // Errors are handled on the UI thread via DeferredAction4.
        runOnUiThread(DeferredAction4(1, this))
    }

    override fun onTimeout() {}

    /**
     * Reverse-geocodes the positioning and hands the result to [needStation]
     * unless the handler was stopped or the lookup was superseded meanwhile.
     */
    inner class ReverseLookupCoroutine(
        private val location: GeoPositioning,
        private val cancelled: Ref.BooleanRef
    ) {
        suspend fun invokeSuspend() {
            val point = location.point
            val accuracy = LocationUtils.getAccuracyInMeters(location)
            // The config flag, true by default, selects LocatingLocation; otherwise
            // ContextGeoPoint is used. Either request runs on the IO dispatcher.
            val locationResult = if (MainConfig.instance
                    .getBoolean("LOCATION_REVERSE_LOOKUP_USE_HCI", true)
            ) {
                val request = LocatingLocation(98, context, point, accuracy)
                withContext(Dispatchers.IO) { request.execute() }
            } else {
                val request = ContextGeoPoint(98, context, point, accuracy)
                withContext(Dispatchers.IO) { request.execute() }
            } as Location

            synchronized(this@CurrentLocationHandler) {
                // stopped catches a stop call, and cancelled catches a newer getCurrentLocation
                // call.
                if (!stopped && !cancelled.element) {
                    needStation.onLocationSelected(requestId, locationResult)
                }
            }
        }
    }
}
